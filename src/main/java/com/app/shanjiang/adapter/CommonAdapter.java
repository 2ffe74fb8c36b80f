/*
 * Runs a ListView over a caller-owned list. getView creates a row and its holder only when no
 * recycled view is passed in, and keeps the holder in the row's tag. It then calls bindViewData
 * with that tag on every call, so subclasses must leave the tag alone.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器：每个新行由 buildConvertView 建出并缓存 buildHolder 的结果，每次显示调用 bindViewData
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public CommonAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract View buildConvertView(LayoutInflater inflater, int position);

    public abstract Object buildHolder(View convertView, int position);

    public abstract void bindViewData(Object holder, List<T> list, int position);

    @Override
    public int getCount() {
        // A null list shows zero rows; getItem has no such check.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep the holder they were built with, so buildConvertView and buildHolder
        // run once per created row, not once per position.
        if (convertView == null) {
            convertView = buildConvertView(LayoutInflater.from(context), position);
            convertView.setTag(buildHolder(convertView, position));
        }
        bindViewData(convertView.getTag(), list, position);
        return convertView;
    }
}
