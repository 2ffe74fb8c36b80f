/*
 * Shows the order list through an OrderViewModel built from the launch intent, and that view model
 * also supplies the fragment used as the statistics base. start stores the query type in the
 * intent and reports the launch to PageAspect before starting it. Pressing back after arriving
 * from the commitOrderPager origin first calls returnToHome, then reports and performs finish. The
 * action button opens mall search with the sex extra from the intent.
 */
package com.app.shanjiang.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityOrderListBinding;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.mall.activity.MallSearchActivity;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.viewmodel.OrderViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderActivity extends BindingBaseActivity<ActivityOrderListBinding>
        implements TitleBarListener, ViewOnClickListener {
    private String fromPage;

    static {
        initJoinPoints();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This method declares throws Throwable, so exceptions from the aspect call reach the caller
     * instead of passing through rethrow.
     */
    public static void start(final Context context, final OrderQueryType queryType) throws Throwable {
        Intent intent = new Intent();
        intent.setClass(context, OrderActivity.class);
        intent.putExtra("queryType", queryType);
        final JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, null, context, intent);
        PageAspect.aspectOf().onContextStartActivityJoinPoint(joinPoint);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new OrderViewModel(this, getBinding(), getSupportFragmentManager(), getIntent());
    }

    @Override
    public String getTitleName() {
        return getResources().getString(R.string.string_order);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read once here, and onBackPressed compares it with commitOrderPager. A missing extra
        // leaves it null, which TextUtils.isEmpty catches before equals is reached.
        fromPage = getIntent().getStringExtra("fromPage");
    }

    @Override
    public void onBackPressed() {
        try {
            // returnToHome(this, true) runs only for this origin, and any other origin just
            // finishes.
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("commitOrderPager")) {
                ((MainApp) getApplication()).returnToHome(this,true);
            }
            // The finish call is reported to PageAspect before it runs.
            final JoinPoint joinPoint = Factory.makeJP(finishJoinPoint, this, this);
            PageAspect.aspectOf().onfinishJoinPoint(joinPoint);
            finish();
            super.onBackPressed();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_action:
                MallSearchActivity.start(this, getIntent().getStringExtra("sex"));
                break;
        }
    }

    @Override
    public AnalysisFragment getBaseFragment() {
        // The analysis base is whatever fragment the view model reports as current when this is
        // called.
        return getBinding().getViewModel().getCurrentFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OrderActivity.java", OrderActivity.class);
        // These static parts describe the startActivity call in start and the finish call in
        // onBackPressed. Their fields are declared later in the class without initializers, so the
        // assigned values are kept.
        startActivityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 41);
        finishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.order.activity.OrderActivity", "", "", "", "void"), 72);
    }

    private static JoinPoint.StaticPart startActivityJoinPoint;
    private static JoinPoint.StaticPart finishJoinPoint;

    /**
     * Throws any Throwable undeclared by letting T be inferred as RuntimeException. The return
     * type only allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
