/*
 * Hosts a tabbed page bound to a BaskSingleViewModel. The activity builds that view model from the
 * launching intent and passes it clicks, tab changes and activity results. Callers open it through
 * start, which puts the type, tab, goods id and flag into extras and reports the launch to
 * PageAspect before starting it. On a tab switch the view model reloads only if its data-change
 * flag is set. The page code sent for statistics depends on the type extra.
 */
package com.app.shanjiang.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityBaskSingleBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.viewmodel.BaskSingleViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaskSingleActivity extends BindingBaseActivity<ActivityBaskSingleBinding>
        implements ViewPager.OnPageChangeListener {
    static {
        initJoinPoints();
    }

    /**
     * The extra keys must match what BaskSingleViewModel and getCurrentPageCode read, and
     * fromInvite is stored under is_single. Any Throwable from the aspect calls or from
     * startActivity passes through rethrow unchanged.
     */
    public static void start(final Activity mContext, final BaskSingleTypeEnum baskSingleType, final String gsId, final int position, final int fromInvite) {
        try {
            Intent intent = new Intent(mContext, BaskSingleActivity.class);
            intent.putExtra("bask_single_type", baskSingleType);
            intent.putExtra("select_tab", position);
            intent.putExtra("goods_id", gsId);
            intent.putExtra("is_single", fromInvite);
            // The join point pairs the static startActivity signature with the caller and the
            // intent, so both aspect hooks see the same call before it runs.
            final JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, null, mContext, intent);
            PageAspect.aspectOf().onStartActivityJoinPoint(joinPoint);
            PageAspect.aspectOf().onContextStartActivityJoinPoint(joinPoint);
            mContext.startActivity(intent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bask_single;
    }

    @Override
    protected BaseViewModel getViewModel() {
        // The view model is built from the current intent, so the extras set in start decide what
        // it loads.
        return new BaskSingleViewModel(this, getBinding(), getSupportFragmentManager(), getIntent());
    }

    @Override
    public ActivityBaskSingleBinding getBinding() {
        return super.getBinding();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registering this activity is what makes tab changes reach onPageSelected.
        getBinding().tabIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_del:
                getBinding().getViewModel().handleDeleteBt((ImageView) v);
                break;
            case R.id.bask_single_layout:
                getBinding().getViewModel().startBaskSingleActivity();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示提示"立即晒单"
        MainApp.getAppInstance().getSingleList(0, getBinding().baskSingleLayout, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The flag is cleared before refreshing, so one change causes one reload and not a reload
        // on every later tab switch. The delete state is updated on every selection.
        if(getBinding().getViewModel().isDataChange()){
            getBinding().getViewModel().setDataChange(false);
            getBinding().getViewModel().refreshData(position);
        }
        getBinding().getViewModel().updateDelStatus(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaskSingleViewModel.START_BASK_SINGLE && resultCode == RESULT_OK) {
            //进去晒单页面
            getBinding().getViewModel().startBaskSingleActivity();
        }
    }

    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        // A missing extra or any other type goes to the else branch, so only CURRENT_GOODS gets
        // the first code.
        BaskSingleTypeEnum typeEnum = (BaskSingleTypeEnum) getIntent().getSerializableExtra("bask_single_type");
        if (typeEnum == BaskSingleTypeEnum.CURRENT_GOODS) {
            params.put("page", "02800000000");
        } else {
            params.put("page", "06200000000");
        }
        String curPageCode = params.formJsonString();
        // params is cleared only after its JSON string has been taken.
        params.clear();
        return curPageCode;
    }

    /**
     * The field has no initializer, so the value that the earlier static block assigned is kept.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("BaskSingleActivity.java", BaskSingleActivity.class);
        startActivityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "android.app.Activity", "android.content.Intent", "intent", "", "void"), 44);
    }

    /**
     * Throws any Throwable without declaring it. Callers infer T as RuntimeException, so checked
     * exceptions pass through unwrapped, and the return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
