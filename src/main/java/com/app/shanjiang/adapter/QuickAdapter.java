/*
 * Narrows CommonAdapter to a single row layout. Every row inflates layoutId, its holder is a
 * BaseAdapterHelper over that row, and each bind casts the holder back and hands it the item
 * through convert.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * 单一行布局的适配器：子类只在 convert 中填行
 */
public abstract class QuickAdapter<T> extends CommonAdapter<T> {

    private final int layoutId;

    public QuickAdapter(Context context, int layoutId, List<T> data) {
        super(context, data);
        this.layoutId = layoutId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public View buildConvertView(LayoutInflater inflater, int position) {
        // Inflating with no parent means the root's layout_* attributes are not applied against a
        // container.
        return inflater.inflate(layoutId, null, false);
    }

    @Override
    public Object buildHolder(View convertView, int position) {
        return new BaseAdapterHelper(convertView);
    }

    @Override
    public void bindViewData(Object holder, List<T> list, int position) {
        convert((BaseAdapterHelper) holder, list.get(position));
    }
}
