package com.app.shanjiang.listener;

import android.view.View;

/**
 * Click listener that layouts take as their "listener" variable.
 */
public interface ViewOnClickListener {
    void onClick(View v);
}
