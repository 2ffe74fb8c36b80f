/*
 * Gives the guide library the user-center tip view, inflated without a parent and anchored with
 * ANCHOR_BOTTOM, shifted 60 on the Y axis and not at all on X.
 */
package com.app.shanjiang.user.common;

import android.view.LayoutInflater;
import android.view.View;

import com.app.shanjiang.R;
import com.blog.www.guideview.Component;

/**
 * 个人中心引导：说明下方的“我知道了”
 */
public class GuideUserCenterHeadComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // A null root means the layout's own root layout params are not applied from a parent.
        return inflater.inflate(R.layout.guide_user_center_head, null);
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
        return 60;
    }
}
