/*
 * Shows a refreshable list of bask entries for one goods id and handles clicks on its rows.
 * newInstance packs the list type and the goods id into the arguments. initView wires the refresh
 * layout and the adapter's item listener to this fragment, and getViewModel passes the whole
 * arguments bundle to the view model, which loads, deletes and likes. A like from a logged-out
 * user opens the login screen first, and a RESULT_OK coming back from it makes the view model
 * refresh. Before each activity start, a join point describing that call is handed to PageAspect.
 */
package com.app.shanjiang.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentBaskSingleBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.main.ImagesActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.order.adapter.BaskSingleListAdapter;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BaskSingleFragment extends BindingBaseFragment<FragmentBaskSingleBinding> implements BGARefreshLayout.BGARefreshLayoutDelegate, OnViewItemClickListener<BaskModel> {
    // Static join points for the page statistics aspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once at class load and builds two static parts. One describes this fragment's
     * startActivityForResult call and the other describes Context.startActivity. onItemViewClick
     * later joins each with the live arguments.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BaskSingleFragment.java", BaskSingleFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "startActivityForResult",
                "com.app.shanjiang.order.fragment.BaskSingleFragment", "android.content.Intent:int",
                "intent:requestCode", "", "void"), 103);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent",
                "arg0", "", "void"), 115);
    }

    /**
     * The arguments are the only way the type and the goods id reach the fragment. initView reads
     * "bask_single_type" back and getViewModel hands on the whole bundle, so these keys must match
     * what those readers expect.
     */
    public static BaskSingleFragment newInstance(String goodsId, BaskSingleTypeEnum singleTypeEnum) {
        BaskSingleFragment baskSingleFragment = new BaskSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bask_single_type", singleTypeEnum);
        bundle.putString("goods_id", goodsId);
        baskSingleFragment.setArguments(bundle);
        return baskSingleFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bask_single;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getBinding().baskSingleRefreshLayout.setDelegate(this);
        // Both the arguments and the adapter are assumed to exist. The type is null unless the
        // arguments came from newInstance, and the cast below needs a BaskSingleListAdapter on the
        // recycler.
        BaskSingleTypeEnum baskSingleType = (BaskSingleTypeEnum) getArguments().getSerializable("bask_single_type");
        ((BaskSingleListAdapter)getBinding().baskSingleRecyler.getAdapter()).setOnItemClickListener(this,baskSingleType);
    }

    @Override
    public BaseViewModel getViewModel() {
        return new BaskSingleFragmentViewModel(getActivity(), getBinding(),getArguments());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down refresh delegates to the view model's loadData with both flags false.
        getBinding().getViewModel().loadData(false, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The view model's boolean answer goes back to the refresh layout unchanged.
        return getBinding().getViewModel().loadMoreData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only show_more_imag is handled here; any other id gets only the base class's
            // onClick.
            case R.id.show_more_imag:
                getBinding().getViewModel().showMoreCatData();
                break;
        }
    }

    @Override
    public void onItemViewClick(View view, BaskModel entity) {
        // Any Throwable from the branches leaves through rethrow$ unchanged, so checked exceptions
        // escape without a throws clause.
        try {
            switch (view.getId()) {
                case R.id.btn_del:
                    getBinding().getViewModel().showDelDialog(entity);
                    break;
                case R.id.layout_like:
                    // A logged-out like opens LoginActivity with type 1 under
                    // BASK_SINGLE_ADD_PRAISE and returns without liking. After login,
                    // onActivityResult only refreshes the data, so the tap is not replayed as a
                    // like.
                    if (!Util.getLoginStatus(getActivity())) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("type", 1);
                        // The join point carries this fragment, the intent and the boxed request
                        // code, which are the same values the startActivityForResult call below
                        // receives.
                        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, intent, Conversions.intObject(BaskSingleFragmentViewModel.BASK_SINGLE_ADD_PRAISE));
                        PageAspect.aspectOf().onStartActivityForResultJoinPoint(point);
                        startActivityForResult(intent, BaskSingleFragmentViewModel.BASK_SINGLE_ADD_PRAISE);
                        return;
                    }
                    getBinding().getViewModel().addWithCancelLike(view, entity);
                    break;
                // Opens the image viewer at the tapped picture's position, with the entry's
                // picture list, thumbnails and goods id.
                case R.id.pic_layout:{
                    Intent intent = new Intent(getContext(), ImagesActivity.class);
                    intent.putExtra("ImagesActivity_index", entity.getPosition());
                    intent.putExtra("ImagesActivity_show", true);
                    intent.putExtra("ImagesActivity_imgs", entity.getPics());
                    intent.putExtra("ImagesActivity_thumbs", entity.getThumbs());
                    intent.putExtra("ImagesActivity_gsId", entity.getGoodsId());
                    // The start goes through mContext, not getContext(), and that same context is
                    // recorded as the join point's target.
                    Context context = mContext;
                    JoinPoint point = Factory.makeJP(ajc$tjp_1, this, context, intent);
                    PageAspect.aspectOf().onContextStartActivityJoinPoint(point);
                    context.startActivity(intent);
                }
                    break;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count. BASK_SINGLE_ADD_PRAISE is the login request code from the
        // like branch.
        if (resultCode==Activity.RESULT_OK){
            switch (requestCode) {
                case BaskSingleFragmentViewModel.BASK_SINGLE_ADD_PRAISE:
                    getBinding().getViewModel().refreshData();
                    break;
            }
        }
    }

    /**
     * Throws the given Throwable without declaring it. The cast to T is erased at runtime, so a
     * checked exception passes through as is. The RuntimeException return type only lets callers
     * write throw rethrow$(...), so the compiler sees the catch block end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
