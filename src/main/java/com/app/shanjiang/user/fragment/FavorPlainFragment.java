/*
 * Shows a tab page that is only a centered TextView holding the title passed to newInstance.
 */
package com.app.shanjiang.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 只有名字的标签页（关注品牌、浏览历史）：显示标签名
 */
public class FavorPlainFragment extends Fragment {

    public static FavorPlainFragment newInstance(String title) {
        FavorPlainFragment fragment = new FavorPlainFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than a field because the framework recreates
        // fragments through the no-arg constructor and restores their arguments.
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        // Requires creation through newInstance, which is what sets the arguments.
        title.setText(getArguments().getString("title"));
        return title;
    }
}
