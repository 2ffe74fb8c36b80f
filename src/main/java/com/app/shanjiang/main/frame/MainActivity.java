/*
 * Main screen with a bottom bar of two text tabs, home and me. Their pages share one container:
 * each is added the first time it is shown, then only shown or hidden. mCurrentTab tracks the
 * visible index so a repeated request for the same tab is ignored. onNewIntent,
 * changeFragmentToHomePage and a successful preference reset all return to tab 0 through showTab.
 */
package com.app.shanjiang.main.frame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.main.MeFragment;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.ToastUtils;
import com.galnovel.statistics.activity.AnalysisActivity;

import org.apache.http.Header;

/**
 * 主页面：底部标签栏，每个标签对应一个 ContentFragment
 */
public class MainActivity extends AnalysisActivity implements View.OnClickListener {

    private TextView[] mTabs;
    private ContentFragment[] mPages;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is not skipped.
     */
    private int mCurrentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // mTabs and mPages are parallel arrays: index i of one belongs to index i of the other.
        mTabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_me)};
        mPages = new ContentFragment[]{new HomePageFragment(), new MeFragment()};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    /**
     * MainApp.goHome / returnToHome 回到这里时显示首页标签
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Re-selecting the shown tab does nothing, so no transaction is committed.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            ContentFragment page = mPages[i];
            if (i == index) {
                // After the first add, a page is only shown or hidden, so its view and state
                // survive tab switches.
                if (page.isAdded()) {
                    transaction.show(page);
                } else {
                    transaction.add(R.id.main_content, page);
                }
            } else if (page.isAdded()) {
                transaction.hide(page);
            }
            // Text colour marks the selected tab and resets every other tab.
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.tab_text_selected : R.color.tab_text_normal));
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // though that change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrentTab = index;
    }

    /**
     * 切到首页标签
     *
     * @param loginOut 是否因退出登录而切换
     */
    public void changeFragmentToHomePage(boolean loginOut) {
        // loginOut does not change the outcome; home is shown in both cases.
        showTab(0);
    }

    /**
     * 推荐清零：服务器清掉按浏览记下的偏好，提示结果，回到首页重新推荐
     */
    public void loadUserPreference() {
        JsonRequest.get(this, JsonRequest.HOST + "m=Users&a=resetPreference",
                new FastJsonHttpResponseHandler<BaseResponce>(this, BaseResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseResponce responce) {
                        // The message is shown whether or not the reset succeeded; only success
                        // switches to home.
                        if (responce != null) {
                            ToastUtils.showToast(responce.getMessage());
                            if (responce.success()) {
                                showTab(0);
                            }
                        }
                    }
                });
    }

    /**
     * 首页
     */
    public static class HomePageFragment extends ContentFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            return inflater.inflate(R.layout.fragment_home, container, false);
        }
    }
}
