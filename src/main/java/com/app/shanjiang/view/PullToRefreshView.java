/*
 * Adds header and footer text views around the inflated content and grows them as the user drags.
 * onInterceptTouchEvent watches each gesture and takes it over once detectDirection sees a pull
 * past the touch slop with the content already at its top or bottom. onTouchEvent then sizes the
 * edge view and, on release, either starts a refresh through the matching listener or collapses
 * the edge. An edge in REFRESHING stays open and blocks new pulls until the owner calls
 * onHeaderRefreshComplete, onFooterRefreshComplete or setDefOnFoot.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.util.UITool;

/**
 * 下拉刷新、上拉加载：在布局中包住一个可滚动的内容视图（ListView、ScrollView 等）。
 * 内容在顶部时下拉出现头部，在底部时上拉出现尾部；拉过头部/尾部高度后松开即刷新。
 */
public class PullToRefreshView extends LinearLayout {

    public static final int PULL_TO_REFRESH = 2;
    public static final int RELEASE_TO_REFRESH = 3;
    public static final int REFRESHING = 4;

    /**
     * Direction of the current gesture, fixed once chosen and reset on the next down event or on
     * release.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    /**
     * The height in pixels an edge must reach to arm a refresh, and the height it holds while
     * refreshing.
     */
    private final int refreshHeight = UITool.dip2px(50);
    private final int touchSlop;

    private TextView headerView;
    private TextView footerView;
    private int headerState = PULL_TO_REFRESH;
    private int footerState = PULL_TO_REFRESH;
    private int pullDirection = PULL_NONE;
    private float downY;
    private boolean isExtend;
    /**
     * Empty by default, so the footer shows no text when loading is refused.
     */
    private String bottomText = "";

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;
    private IsCanRefresh isCanRefresh;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = createEdgeView(R.string.pull_to_refresh_header);
        footerView = createEdgeView(R.string.pull_to_refresh_footer);
        // Inserting the header at 0 moves the first inflated child to index 1, which
        // getContentView relies on.
        addView(headerView, 0);
        addView(footerView);
    }

    private TextView createEdgeView(int textRes) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(textRes);
        // Zero height keeps both edges hidden until a pull sizes them.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    private View getContentView() {
        return getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
            pullDirection = PULL_NONE;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            detectDirection(e.getRawY() - downY);
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return pullDirection != PULL_NONE;
    }

    private void detectDirection(float dy) {
        // The first direction sticks for the whole gesture, and no new pull starts while either
        // edge is refreshing.
        if (pullDirection != PULL_NONE || headerState == REFRESHING || footerState == REFRESHING) {
            return;
        }
        View content = getContentView();
        // A downward pull needs a header listener and content that can't scroll further up; the
        // upward case mirrors this with the footer.
        if (dy > touchSlop && onHeaderRefreshListener != null && !content.canScrollVertically(-1)) {
            pullDirection = PULL_DOWN;
        } else if (dy < -touchSlop && onFooterRefreshListener != null && !content.canScrollVertically(1)) {
            pullDirection = PULL_UP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
            pullDirection = PULL_NONE;
            // Claims the gesture when no child took the down event.
            return true;
        }
        detectDirection(e.getRawY() - downY);
        if (pullDirection == PULL_NONE) {
            return true;
        }
        // Halving the finger travel makes the edge lag behind the finger. With refreshHeight at
        // 150 px, a 320 px drag gives 160, which passes the trigger; height is capped at 150, or
        // 450 with isExtend.
        float distance = Math.abs(e.getRawY() - downY) / 2;
        int maxHeight = isExtend ? refreshHeight * 3 : refreshHeight;
        int height = (int) Math.min(distance, maxHeight);
        // With no IsCanRefresh set, loading is always allowed.
        boolean canLoad = isCanRefresh == null || isCanRefresh.isCanRefresh();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == PULL_DOWN) {
                    headerState = height >= refreshHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    headerView.setText(headerState == RELEASE_TO_REFRESH ? R.string.release_to_refresh : R.string.pull_to_refresh_header);
                    setEdgeHeight(headerView, height);
                } else {
                    // When loading is refused the footer never arms, so releasing only collapses
                    // it; bottomText is shown meanwhile.
                    footerState = height >= refreshHeight && canLoad ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    if (canLoad) {
                        footerView.setText(footerState == RELEASE_TO_REFRESH ? R.string.release_to_load : R.string.pull_to_refresh_footer);
                    } else {
                        footerView.setText(bottomText);
                    }
                    setEdgeHeight(footerView, height);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is handled like a release.
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection == PULL_DOWN) {
                    if (headerState == RELEASE_TO_REFRESH) {
                        headerState = REFRESHING;
                        headerView.setText(R.string.refreshing);
                        // Holds the edge at exactly refreshHeight while the listener works, even
                        // if it was pulled further.
                        setEdgeHeight(headerView, refreshHeight);
                        // The listener is non-null here because detectDirection only picks a
                        // direction when it is set.
                        onHeaderRefreshListener.onHeaderRefresh(this);
                    } else {
                        onHeaderRefreshComplete();
                    }
                } else {
                    if (footerState == RELEASE_TO_REFRESH) {
                        footerState = REFRESHING;
                        footerView.setText(R.string.loading_more);
                        setEdgeHeight(footerView, refreshHeight);
                        onFooterRefreshListener.onFooterRefresh(this);
                    } else {
                        setDefOnFoot();
                    }
                }
                pullDirection = PULL_NONE;
                return true;
            default:
                return true;
        }
    }

    private void setEdgeHeight(View view, int height) {
        // Edges are resized through their layout height, so each change needs a new layout pass.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public void onHeaderRefreshComplete() {
        headerState = PULL_TO_REFRESH;
        headerView.setText(R.string.pull_to_refresh_header);
        setEdgeHeight(headerView, 0);
    }

    public void onFooterRefreshComplete() {
        setDefOnFoot();
    }

    /**
     * 尾部回到初始状态：收起，显示“上拉加载”
     */
    public void setDefOnFoot() {
        footerState = PULL_TO_REFRESH;
        footerView.setText(R.string.pull_to_refresh_footer);
        setEdgeHeight(footerView, 0);
    }

    /**
     * 没有更多数据时上拉显示的文字
     */
    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    /**
     * 尾部状态，REFRESHING（4）表示正在加载
     */
    public int getFootState() {
        return footerState;
    }

    /**
     * 为 true 时头部、尾部可以拉出到自身高度的三倍
     */
    public void setIsExtend(boolean isExtend) {
        this.isExtend = isExtend;
    }

    public void setIsCanRefresh(IsCanRefresh isCanRefresh) {
        this.isCanRefresh = isCanRefresh;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.onFooterRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
