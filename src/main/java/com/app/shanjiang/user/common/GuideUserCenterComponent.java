/*
 * Describes one piece of a guide overlay for the guide-view library: a view inflated from
 * guide_user_center, anchored below the highlighted target with no horizontal shift and a vertical
 * offset of 10.
 */
package com.app.shanjiang.user.common;

import android.view.LayoutInflater;
import android.view.View;

import com.app.shanjiang.R;
import com.blog.www.guideview.Component;

/**
 * 个人中心引导：头像下方的说明文字
 */
public class GuideUserCenterComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        return inflater.inflate(R.layout.guide_user_center, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
