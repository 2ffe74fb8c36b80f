/*
 * Shows one image per URL in a list or grid. getView reuses a recycled ImageView, or else creates
 * one that is as wide as its parent, UITool.dip2px(100) high and centre-cropped. It then hands the
 * URL to APIManager.loadUrlImage.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.util.UITool;

/**
 * 商品详情中推荐专场的图片
 */
public class GsDetailImgAdapter extends BaseAdapter {

    private final String[] urls;
    private final Context context;

    public GsDetailImgAdapter(String[] urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // urls must not be null; the number of rows equals the array length.
        return urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view passed back in is an ImageView created below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UITool.dip2px(100)));
        }
        // The load is requested on every bind, recycled views included, so a reused view is
        // pointed at the URL of its new position.
        APIManager.loadUrlImage(urls[position], imageView);
        return imageView;
    }
}
