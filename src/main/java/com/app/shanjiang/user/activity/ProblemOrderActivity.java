/*
 * Lets the user pick up to three goods across their orders and returns the orders that hold them
 * to the caller. The list adapter reports goods taps to a listener set up in initView. That
 * listener flips each goods item's chosen flag, keeps the order's own selected-goods list and
 * chosen flag in step, and updates the shared state goodsNum and mOrderSelectList. Pull-to-refresh
 * and load-more are passed on to the view model. Pressing submit puts mOrderSelectList into the
 * launching intent as the result and closes the screen.
 */
package com.app.shanjiang.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityProblemOrderBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.order.adapter.ProblemOrderListAdapter;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.user.viewmodel.ProblemOrderViewModel;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class ProblemOrderActivity extends BindingBaseActivity<ActivityProblemOrderBinding> implements BGARefreshLayout.BGARefreshLayoutDelegate, ViewOnClickListener{
    public static final String SELECT_ORDER_LIST = "selectOrder";
    /**
     * Running count of chosen goods over all orders; a tap on an unchosen item is refused once it
     * exceeds 2, so no more than 3 can be chosen.
     */
    private int  goodsNum =0;//所选商品数量
    /**
     * Orders with at least one chosen goods item, in the order they were first touched; it is
     * created in initView, so onClick must not run before that.
     */
    private ArrayList<OrderListDataModel> mOrderSelectList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_order;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new ProblemOrderViewModel(getBinding());
    }

    @Override
    public String getTitleName() {
        return "我的订单";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // With nothing chosen no result is set, so the caller gets the default
                // RESULT_CANCELED; the screen closes either way.
                if (!mOrderSelectList.isEmpty()){
                    // Reuses the intent that started this activity as the result, so its original
                    // extras travel back along with the list.
                    Intent intent = getIntent();
                    intent.putExtra(SELECT_ORDER_LIST,mOrderSelectList);
                    setResult(RESULT_OK,intent);
                }
                finish();
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mOrderSelectList = new ArrayList<>();
        getBinding().orderRefreshLayout.setDelegate(this);

        ((ProblemOrderListAdapter)getBinding().orderRecyler.getAdapter()).setOnGoodsViewItemClickListener(new OnViewItemClickListener<OrderGoodsModel>() {
            @Override
            public void onItemViewClick(View view, OrderGoodsModel item) {
                toggleGoodsSelection(view,item);
            }

            public void toggleGoodsSelection(View view,OrderGoodsModel goodsModel){
                // Only taps on the goods row count; any other view the adapter reports is ignored.
                if (view.getId() == R.id.goods_layout){
                    ImageView ivSelect = view.findViewById(R.id.iv_item_select);
                    OrderListDataModel orderListModel = goodsModel.getOrderList();
                    // First keeps the order's getSeleGoods list in step: a chosen item is removed,
                    // an unchosen one is added unless three are already picked, and a null list is
                    // replaced by a new one holding just this item.
                    if (orderListModel.getSeleGoods()!=null){
                        if (goodsModel.isChoose()){
                            orderListModel.getSeleGoods().remove(goodsModel);
                        }else {
                            if (goodsNum > 2){
                                ToastUtils.showToast("最多可以选择3个商品");
                                return;
                            }
                            orderListModel.getSeleGoods().add(goodsModel);
                        }
                    }else if (goodsNum <= 2) {
                        List<OrderGoodsModel> goodsSelectList = new ArrayList<>();
                        goodsSelectList.add(goodsModel);
                        orderListModel.setSeleGoods(goodsSelectList);
                    }
                    // Deselects only when both the item and its order are marked chosen, and the
                    // order leaves mOrderSelectList once its last item is removed. Example: with
                    // goodsNum 3, tapping a chosen item drops the count to 2, while tapping a
                    // fourth, unchosen item shows the toast and returns with nothing changed.
                    if(goodsModel.isChoose()&&orderListModel.isChoose()){
                        ivSelect.setImageResource(R.drawable.comment_noselecte);
                        goodsNum--;
                        goodsModel.setChoose(false);
                        if (orderListModel.getSeleGoods().size()==0){
                            mOrderSelectList.remove(orderListModel);
                            orderListModel.setChoose(false);
                        }
                    }else{
                        if (goodsNum > 2){
                            ToastUtils.showToast("最多可以选择3个商品");
                            return;
                        }
                        goodsModel.setChoose(true);
                        ivSelect.setImageResource(R.drawable.comment_selecte);
                        goodsNum++;
                        // An order is added only on its first chosen item, so mOrderSelectList
                        // gets no duplicates.
                        if (!orderListModel.isChoose()){
                            mOrderSelectList.add(orderListModel);
                            orderListModel.setChoose(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getBinding().getViewModel().refreshingOrderData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The view model's answer is handed back to the refresh layout unchanged.
        return getBinding().getViewModel().loadMoreData();
    }
}
