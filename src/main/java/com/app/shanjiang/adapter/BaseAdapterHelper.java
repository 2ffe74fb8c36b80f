/*
 * Wraps one list row and caches each child it finds in a SparseArray keyed by view id, so a child
 * that is found is searched for only once. The setters look the child up through getView and
 * return this, which lets calls be chained.
 */
package com.app.shanjiang.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 一行的视图缓存，按 id 设置文字与背景
 */
public class BaseAdapterHelper {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong V type fails with a ClassCastException at the
        // caller's assignment, not here.
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseAdapterHelper setBackgroundResources(int viewId, int drawableId) {
        getView(viewId).setBackgroundResource(drawableId);
        return this;
    }
}
