/*
 * Supplies the pull-to-refresh header for the refresh layout library: an inflated view whose
 * status text follows the library's state callbacks and whose spinner scales with the pull.
 * getRefreshHeaderView inflates the header lazily and also finds statusTv and progressView, so the
 * state and scale callbacks rely on that method having run first.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * 应用样式的下拉刷新头：转圈加状态文字
 */
public class BGASDJJRefreshViewHolder extends BGARefreshViewHolder {

    private TextView statusTv;
    private View progressView;

    public BGASDJJRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        // The header is inflated once, and later calls return the same view.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_sdjj, null);
            statusTv = (TextView) mRefreshHeaderView.findViewById(R.id.refresh_status_tv);
            progressView = mRefreshHeaderView.findViewById(R.id.refresh_progress);
        }
        return mRefreshHeaderView;
    }

    /**
     * 下拉过程中转圈随下拉比例放大
     */
    @Override
    public void handleScale(float scale, int moveYDistance) {
        // Scale is clamped to the range 0.3 to 1, so a barely started pull still shows a small
        // spinner and overpulling never enlarges it; for example, 0.1 shows at 0.3 and 1.4 shows
        // at 1.
        float s = Math.max(0.3f, Math.min(1f, scale));
        progressView.setScaleX(s);
        progressView.setScaleY(s);
    }

    @Override
    public void changeToIdle() {
        statusTv.setText(R.string.pull_to_refresh_header);
    }

    @Override
    public void changeToPullDown() {
        statusTv.setText(R.string.pull_to_refresh_header);
    }

    @Override
    public void changeToReleaseRefresh() {
        statusTv.setText(R.string.release_to_refresh);
    }

    @Override
    public void changeToRefreshing() {
        statusTv.setText(R.string.refreshing);
        // Refreshing resets the spinner to full size, since the release can happen at any pull
        // scale.
        progressView.setScaleX(1f);
        progressView.setScaleY(1f);
    }

    @Override
    public void onEndRefreshing() {
        // After a refresh ends, the text returns to the pull prompt, the same as idle.
        statusTv.setText(R.string.pull_to_refresh_header);
    }
}
