/*
 * Shows two tabs of order-sharing posts in one pager and handles the actions around them. The
 * constructor reads the launch Intent and builds two BaskSingleFragment pages. The first page
 * always uses the requested type. The second page and the tab titles depend on that type. Later
 * calls find a page through the type that page's own view model reports. refreshData uses this to
 * refresh one page, and handleDeleteBt uses it to switch delete mode on the MY_BASK_SINGLE list.
 * mShowDeleteBt is bound to the layout, and updateDelStatus keeps it in step with the selected
 * tab.
 */
package com.app.shanjiang.order.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyPagerAdapter;
import com.app.shanjiang.databinding.ActivityBaskSingleBinding;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.order.adapter.BaskSingleListAdapter;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.fragment.BaskSingleFragment;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaskSingleViewModel extends BaseViewModel{
    /**
     * Request code passed to startActivityForResult when a user who is not logged in is sent to
     * LoginActivity.
     */
    public static final int START_BASK_SINGLE = 105;
    private Context mContext;
    private ActivityBaskSingleBinding mBinding;
    private BaskSingleTypeEnum mBaskSingleType;
    /**
     * Only setDataChange changes this flag, and isDataChange reads it; nothing in this class sets
     * it to true.
     */
    public boolean    mIsDataChange = false;
    /**
     * Taken from the "is_single" extra and forwarded unchanged as the "isBask" extra to
     * ReleaseSingleActivity.
     */
    public int	mIsSingle = 0;
    public ObservableBoolean mShowDeleteBt = new ObservableBoolean(false);
    private List<Fragment> mFragmentList;


    private MyPagerAdapter mBaskSingleAdapter;
    public BaskSingleViewModel(Context context, ActivityBaskSingleBinding binding, FragmentManager fm, Intent intent) {
        this.mContext = context;
        this.mBinding = binding;
        initPageView(binding, fm, intent);
    }

    /**
     * The list always starts with a fragment of the requested type. CURRENT_GOODS adds a HOT_SALE
     * page, and MY_BASK_SINGLE adds a MY_FOLLOW page. Any other type leaves one fragment, with no
     * adapter attached here.
     */
    private void initPageView(ActivityBaskSingleBinding binding, FragmentManager fm, Intent intent) {
        String goodsId = intent.getStringExtra("goods_id");
        int selectTab = intent.getIntExtra("select_tab",0);
        this.mIsSingle = intent.getIntExtra("is_single", 0);
        mBaskSingleType = (BaskSingleTypeEnum) intent.getSerializableExtra("bask_single_type");

        mFragmentList = new ArrayList<>();

        mFragmentList.add(BaskSingleFragment.newInstance(goodsId,mBaskSingleType));

        if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
            mFragmentList.add(BaskSingleFragment.newInstance(goodsId,BaskSingleTypeEnum.HOT_SALE));
            mBaskSingleAdapter = new MyPagerAdapter(fm, mFragmentList);
            binding.baskSingleVp.setAdapter(mBaskSingleAdapter);
            binding.tabIndicator.setViewPager(binding.baskSingleVp);
            binding.tabIndicator.setTitleText(mContext.getString(R.string.current_show_goods), 0);
            binding.tabIndicator.setTitleText(mContext.getString(R.string.hot_sale_show_order), 1);

        } else if (mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE) {
            // The delete button starts visible only when the pager opens on the MY_BASK_SINGLE
            // tab.
            if(selectTab == BaskSingleTypeEnum.MY_BASK_SINGLE.getPosition())
            {
                setShowDeleteBt(true);
            }

            mFragmentList.add(BaskSingleFragment.newInstance(goodsId,BaskSingleTypeEnum.MY_FOLLOW));

            mBaskSingleAdapter = new MyPagerAdapter(fm, mFragmentList);
            binding.baskSingleVp.setAdapter(mBaskSingleAdapter);
            binding.tabIndicator.setViewPager(binding.baskSingleVp);
            binding.tabIndicator.setTitleText(mContext.getString(R.string.my_bask_single), 0);
            binding.tabIndicator.setTitleText(mContext.getString(R.string.my_follow), 1);

        }
        // Runs after the adapter is set, so that "select_tab" picks a page that exists.
        binding.baskSingleVp.setCurrentItem(selectTab);
    }

    /**
     * Matches position against each page's own type position, not its index in the list, and
     * starts the pull-refresh only on the matching page. A cast or binding failure is logged and
     * not rethrown.
     */
    public void refreshData(int position) {
        try
        {
            for (Fragment fragment : mFragmentList) {
                BaskSingleFragment baskSingleFragment = (BaskSingleFragment) fragment;
                if (position == baskSingleFragment.getBinding().getViewModel().getBaskSingleType().getPosition())
                {
                    baskSingleFragment.onBGARefreshLayoutBeginRefreshing(null);
                }
            }

        }catch(Exception e)
        {
            Logger.e(e.toString());
        }

    }

    /**
     * Requires mContext to be an Activity because of the cast. When the user is logged in, the
     * shared-preference flag "loginHasShowOrder" decides whether to open ReleaseSingleActivity or
     * only show a toast.
     */
    public void startBaskSingleActivity() {
        if (!Util.getLoginStatus(mContext)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("type", 1);
            ((Activity) mContext).startActivityForResult(intent, START_BASK_SINGLE);
            return;
        }

        if(MainApp.mShard.getBoolean("loginHasShowOrder",false))
        {
            Intent intent = new Intent(mContext, ReleaseSingleActivity.class);
            intent.putExtra("isBask", mIsSingle);
            mContext.startActivity(intent);
        }else{
            ToastUtils.showToast(mContext.getString(R.string.no_deliver_data));
        }

    }

    public boolean isDataChange() {
        return mIsDataChange;
    }

    /**
     * Each click flips the tag between "true" and "false" and swaps the icon. The adapter then
     * receives the state from before the click. For example, the tag "false" gives the img_delete
     * icon and showDeleteBt(false).
     */
    public void handleDeleteBt(ImageView iv) {

        // the view's tag holds whether delete mode was active before this click
        boolean isCanDelete = Boolean.parseBoolean((String) iv.getTag());
        if(isCanDelete)
        {
            iv.setImageResource(R.drawable.img_back);
            iv.setTag("false");

        }else{
            iv.setImageResource(R.drawable.img_delete);
            iv.setTag("true");
        }
        try
        {
            for (Fragment fragment : mFragmentList) {
                BaskSingleFragment baskSingleFragment = (BaskSingleFragment) fragment;
                if (baskSingleFragment.getBinding().getViewModel().getBaskSingleType() == BaskSingleTypeEnum.MY_BASK_SINGLE)
                {

                    BaskSingleListAdapter baskSingleListAdapter = (BaskSingleListAdapter) baskSingleFragment.getBinding().baskSingleRecyler.getAdapter();
                    baskSingleListAdapter.showDeleteBt(isCanDelete);

                }
            }

        }catch(Exception e)
        {
            Logger.e(e.toString());
        }

    }

    /**
     * Only acts on MY_BASK_SINGLE screens: the delete button shows on page 0 and hides on any
     * other page.
     */
    public void updateDelStatus(int position) {

        if(mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE)
        {
            if(position == 0)
            {
                setShowDeleteBt(true);
            }else{
                setShowDeleteBt(false);
            }
        }

    }

    public BaskSingleTypeEnum getBaskSingleType() {
        return mBaskSingleType;
    }

    public void setDataChange(boolean dataChange) {
        mIsDataChange = dataChange;
    }

    public ObservableBoolean getShowDeleteBt() {
        return mShowDeleteBt;
    }

    public void setShowDeleteBt(boolean showDeleteBtn) {
        this.mShowDeleteBt.set(showDeleteBtn);
    }
}
