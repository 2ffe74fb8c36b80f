package com.app.shanjiang.listener;

import android.view.View;

/**
 * The title bar's host: it names the title and gets the clicks on back and the two actions.
 */
public interface TitleBarListener {
    String getTitleName();

    void onClick(View v);
}
