/*
 * Shows two ShowOrderFragment pages for one goods id, switched by a PageIndicator, and sends users
 * on to ReleaseSingleActivity. The goods id and isBask come from the intent, and without a goods
 * id the activity finishes at once. The release button first goes through login when needed, and
 * the login result returns with request code 110. Both paths then check the stored
 * loginHasShowOrder flag before start launches the release page. Each finish, startActivity and
 * startActivityForResult call here is first reported to PageAspect through a join point.
 */
package com.app.shanjiang.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyPagerAdapter;
import com.app.shanjiang.main.BaseFragmentActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.order.fragment.ShowOrderFragment;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.PageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ShowOrderActivity extends BaseFragmentActivity {
    private PageIndicator indicator = null;
    private ViewPager pager = null;
    private List<Fragment> fgs = null;
    private MyPagerAdapter adapter;
    /**
     * Public field, and the page listener resets it to false when page 0 or 1 is selected.
     */
    public boolean ischange = false;
    private String gsId;
    /**
     * A value of 1 opens the second page first, and the value is also forwarded to
     * ReleaseSingleActivity.
     */
    public int isBask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            gsId = getIntent().getStringExtra("ShowOrderActivity_gsId");
            isBask = getIntent().getIntExtra("ShowOrderActivity_isBask", 0);
            // An empty or missing goods id ends the activity before any layout is set, so init and
            // initListener, which rely on findViewById, never run.
            if (TextUtils.isEmpty(gsId)) {
                final JoinPoint joinPoint = Factory.makeJP(finishJoinPoint, this, this);
                PageAspect.aspectOf().onfinishJoinPoint(joinPoint);
                finish();
            } else {
                // The content view must be set before init and initListener, because both look
                // views up by id.
                setContentView(R.layout.show_order);
                init();
                initListener();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            // Each anonymous listener builds its own static part in its instance initializer, so
            // the part is ready before any click.
            private JoinPoint.StaticPart backFinishJoinPoint;

            {
                Factory factory = new Factory("ShowOrderActivity.java", getClass());
                backFinishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.order.activity.ShowOrderActivity", "", "", "", "void"), 68);
            }

            @Override
            public void onClick(View v) {
                try {
                    final JoinPoint joinPoint = Factory.makeJP(backFinishJoinPoint, this, ShowOrderActivity.this);
                    PageAspect.aspectOf().onfinishJoinPoint(joinPoint);
                    // Finishes this page and then asks MainApp to return home, passing false.
                    ShowOrderActivity.this.finish();
                    MainApp.getAppInstance().returnToHome(ShowOrderActivity.this,false);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
        findViewById(R.id.relativeLayout1).setOnClickListener(new View.OnClickListener() {
            private JoinPoint.StaticPart startResultJoinPoint;

            {
                Factory factory = new Factory("ShowOrderActivity.java", getClass());
                startResultJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivityForResult", "com.app.shanjiang.order.activity.ShowOrderActivity", "android.content.Intent:int", "intent:requestCode", "", "void"), 82);
            }

            @Override
            public void onClick(View v) {
                try {
                    // Users who are not logged in go to LoginActivity with type 1, and the outcome
                    // comes back through onActivityResult with request code 110.
                    if (!Util.getLoginStatus(ShowOrderActivity.this)) {
                        Intent intent = new Intent(ShowOrderActivity.this,
                                LoginActivity.class);
                        intent.putExtra("type", 1);
                        final JoinPoint joinPoint = Factory.makeJP(startResultJoinPoint, this, ShowOrderActivity.this, intent, Conversions.intObject(110));
                        PageAspect.aspectOf().onStartActivityForResultJoinPoint(joinPoint);
                        startActivityForResult(intent, 110);
                    } else {
                        // Logged-in users go on only when the stored loginHasShowOrder flag is
                        // true, and otherwise see the no_deliver_data toast. After a login,
                        // startReleaseSingleActivity checks the same flag but shows no_buy_goods
                        // instead.
                        if (MainApp.mShard.getBoolean("loginHasShowOrder", false))
                            start();
                        else
                            Toast.makeText(
                                    ShowOrderActivity.this,
                                    getString(R.string.no_deliver_data),
                                    Toast.LENGTH_SHORT).show();
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the login request (110 with RESULT_OK) continues toward
        // the release page, and every result still reaches the superclass afterwards.
        if (requestCode == 110 && resultCode == RESULT_OK)
            startReleaseSingleActivity();
        super.onActivityResult(requestCode, resultCode, data);
    }

    void startReleaseSingleActivity() {
        if (!MainApp.mShard.getBoolean("loginHasShowOrder", false))
            Toast.makeText(ShowOrderActivity.this, getString(R.string.no_buy_goods), Toast.LENGTH_LONG).show();
        else
            start();
    }

    void start() {
        try {
            Intent intent = new Intent(ShowOrderActivity.this, ReleaseSingleActivity.class);
            // The release page receives the same isBask value this page was opened with.
            intent.putExtra("isBask", isBask);

            final JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, this, this, intent);
            PageAspect.aspectOf().onStartActivityJoinPoint(joinPoint);
            PageAspect.aspectOf().onContextStartActivityJoinPoint(joinPoint);
            startActivity(intent);
            // After the release page starts, the image loader's memory cache is emptied and a
            // garbage collection is requested.
            ImageLoader.getInstance().clearMemoryCache();
            System.gc();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    void init() {
        pager = (ViewPager) findViewById(R.id.pager);
        fgs = new ArrayList<Fragment>();
        // Fragment types 1 and 2 share the goods id, and their order in fgs fixes them as pages 0
        // and 1, which the titles below follow.
        Fragment fg = new ShowOrderFragment(ShowOrderActivity.this, 1, gsId);
        fgs.add(fg);
        fg = new ShowOrderFragment(ShowOrderActivity.this, 2, gsId);
        fgs.add(fg);
        adapter = new MyPagerAdapter(getSupportFragmentManager(), fgs);
        pager.setAdapter(adapter);
        indicator = (PageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The indicator was just given the pager, so page changes reach changeListener through the
        // indicator.
        indicator.setOnPageChangeListener(changeListener);
        indicator.setTitleText(getString(R.string.current_show_goods), 0);
        indicator.setTitleText(getString(R.string.hot_sale_show_order), 1);
        // This must come after setAdapter, and with isBask 1 the page titled hot_sale_show_order
        // opens first.
        if (isBask == 1)
            pager.setCurrentItem(1);
    }

    public void setIndicatorNum(int index, int num) {


    }

    ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Both cases only clear ischange when it is set, and positions other than 0 and 1 do
            // nothing.
            switch (position) {
                case 0:
                    if (ischange) {
                        setIschange(false);
                    }
                    break;
                case 1:
                    if (ischange) {
                        setIschange(false);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public MyPagerAdapter getAdapter() {
        return adapter;
    }

    public void setIschange(boolean ischange) {
        this.ischange = ischange;
    }

    private static JoinPoint.StaticPart finishJoinPoint;
    private static JoinPoint.StaticPart startActivityJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Assigns finishJoinPoint for onCreate and startActivityJoinPoint for start. The static
        // block that calls this follows the field declarations, so nothing resets the values.
        Factory factory = new Factory("ShowOrderActivity.java", ShowOrderActivity.class);
        finishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.order.activity.ShowOrderActivity", "", "", "", "void"), 51);
        startActivityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.order.activity.ShowOrderActivity", "android.content.Intent", "intent", "", "void"), 125);
    }

    /**
     * Throws any Throwable undeclared, with T inferred as RuntimeException at each call site.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
