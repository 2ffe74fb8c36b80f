package com.app.shanjiang.listener;

import android.view.View;

/**
 * Click on a view inside a list row, handed over with the row's model.
 */
public interface OnViewItemClickListener<T> {
    void onItemViewClick(View view, T item);
}
