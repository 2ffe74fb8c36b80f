/*
 * Runs one paged list of review entries, picking one of four list types and a goods id from the
 * Bundle. getUrl turns these into a query prefix ending in "&nowpage=". loadData then adds the
 * page number and a tag filter and sends the request, and showData either replaces the items or
 * appends to them, sets the next page, shows the empty image and builds the tag bar once. A tapped
 * tag is stored in mFilterId for later requests. Deleting and liking entries go to the same server
 * module, and like state is kept per entry id in MainApp.mShard.
 */
package com.app.shanjiang.order.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.databinding.FragmentBaskSingleBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.order.model.CatTypeModel;
import com.app.shanjiang.order.model.ShowOrderModel;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.ui.ThreadUtil;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.util.UITool;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 图文列表ViewModel
 */
public class BaskSingleFragmentViewModel extends BaseRecyclerViewModel<BaskModel> {
    public static final int BASK_SINGLE_ADD_PRAISE = 10;
    private FragmentBaskSingleBinding mBinding;
    private Context mContext;
    /**
     * Page number sent with the next request. Refreshes reset it to 0, and showData sets it from
     * the response, where a missing next page gives 0 and loadMoreData then stops paging.
     */
    private int mNextpage = 0;
    //总记录数
    private int mTotalNum = 0;
    //请求类型
    private BaskSingleTypeEnum mBaskSingleType;
    /**
     * Query prefix from getUrl, ending in "&nowpage=" so the page number can be appended directly;
     * an unlisted type leaves it empty.
     */
    private String mUrl;
    // 标签
    private String mFilterId = "";
    /**
     * Filled once, by the first response that brings a non-empty tag list; showCatData ignores
     * tags from later responses while this list has entries.
     */
    private List<CatTypeModel> mCatTypeList = new ArrayList<>();
    /**
     * Number of tag rows shown while the tag bar is collapsed.
     */
    public final static int CAT_ROW_LIMIT = 2;
    /**
     * True while the tag bar is collapsed, so the next showMoreCatData call expands it.
     */
    private boolean mShowMoreCat = true;
    /**
     * Cleared by the first global layout pass of the tag bar; until then showCatData also
     * preselects the first impression tag.
     */
    private boolean mIsFirstLoad = true;


    /**
     * getUrl must run first because it sets mBaskSingleType, which every later step reads; the
     * first load shows the loading view.
     */
    public BaskSingleFragmentViewModel(Context context, FragmentBaskSingleBinding binding, Bundle bundle) {
        super(R.layout.item_rv_bask_single);
        mContext = context;
        mBinding = binding;
        mUrl = getUrl(bundle);
        setRefreshLayout();
        loadData(false, true);
    }

    private void setRefreshLayout() {
        BGASDJJRefreshViewHolder refreshViewHolder = new BGASDJJRefreshViewHolder(mContext, true);
        mBinding.baskSingleRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.baskSingleRefreshLayout.setEnabled(true);
    }

    /**
     * A refresh starts again at page 0; a load-more keeps the page from the previous response. On
     * success the work goes on in showData.
     */
    public void loadData(final boolean isLoadMore, boolean showDialog) {
        if (!isLoadMore) {
            mNextpage = 0;
        }
        // For example, a HOT_SALE list with no tag chosen asks for HOST plus
        // "m=bask_order&a=lists&goods_id=…&type=2&user_id=…&nowpage=0&catId=".
        String urlStr = JsonRequest.HOST + mUrl + mNextpage + getExtraParameters();
        // The loading view is handed to the handler only when showDialog is true, as on the first
        // load.
        JsonRequest.get(mContext, urlStr, new FastJsonHttpResponseHandler<ShowOrderModel>(mContext, ShowOrderModel.class, showDialog ? mBinding.loading : null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ShowOrderModel response) {
                // The list and views are changed on the UI thread; a response that reports failure
                // changes nothing here.
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.success()) {
                            showData(isLoadMore, response);
                        }
                    }
                });
            }
        });

    }

    /**
     * mTotalNum and mNextpage are set before the items change, so a load-more started after this
     * call asks for the page the server named.
     */
    private void showData(boolean isLoadMore, ShowOrderModel model) {
        mTotalNum = model.getTotals();
        // A next page of "3" gives 3; null or empty gives 0, which ends paging.
        mNextpage = StringUtils.isEmpty(model.getNextPage()) ? 0 : Integer.parseInt(model.getNextPage());
        // 显示标签
        showCatData(model);
        // 结束刷新
        if (isLoadMore) {
            endLoadingMore();
        } else {
            endRefreshing();
            // A refresh drops the old items before adding the new page; a load-more keeps them and
            // appends.
            items.clear();
        }
        // An empty or missing list after a refresh shows the empty image; after a load-more it
        // changes nothing, because updateEmptyView ignores load-more calls.
        if (model.getBaskList() != null && model.getBaskList().size() > 0) {
            items.addAll(model.getBaskList());
            updateEmptyView(false, isLoadMore);
        } else {
            updateEmptyView(true, isLoadMore);
        }
    }

    /**
     * Acts only after a refresh, so an empty later page never hides entries already shown.
     */
    private void updateEmptyView(boolean isEmpty, boolean isLoadMore) {
        if (!isLoadMore) {
            if (isEmpty) {
                mBinding.emptyView.setVisibility(View.VISIBLE);
                // The empty image depends on the list type; only the two tag-bearing types also
                // get a 10dp top margin.
                if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS
                        || mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
                    mBinding.emptyView.setImageResource(R.drawable.photo_bg1);
                    ((RelativeLayout.LayoutParams) mBinding.emptyView.getLayoutParams()).topMargin = UITool.dip2px(10);
                } else if (mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE) {
                    mBinding.emptyView.setImageResource(R.drawable.photo_bg2);
                } else if (mBaskSingleType == BaskSingleTypeEnum.MY_FOLLOW) {
                    mBinding.emptyView.setImageResource(R.drawable.photo_bg3);
                }
            } else {
                mBinding.emptyView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 显示标签数据
     */
    private void showCatData(ShowOrderModel model) {
        // The early return builds the tag bar once. A response with no tags leaves the list empty,
        // so the next response tries again.
        if (mCatTypeList.size() != 0) return;
        if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
            mCatTypeList = model.getImpressList();
            // 对于印象标签第一次默认选中第一个
            if (mIsFirstLoad && mCatTypeList != null && mCatTypeList.size() > 0) mCatTypeList.get(0).setChoose(true);
        } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
            mCatTypeList = model.getCatTypeList();
        }
        // A response without its tag list counts as no tags.
        if (mCatTypeList == null) mCatTypeList = new ArrayList<>();
        // The tag bar is only ever made visible here, never hidden.
        if (mCatTypeList.size() > 0)
            mBinding.cartMainLayout.setVisibility(View.VISIBLE);

        TagAdapter tagAdapter = new TagAdapter(mCatTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return createTagView(parent, position, (CatTypeModel) o);
            }

            private View createTagView(FlowLayout parent, int position, CatTypeModel catTypeModel) {
                TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_showorder_cattype, parent, false);
                // Impression tags have three looks: chosen, flagged by getFlag, and plain.
                // Category tags have two, and other list types keep the inflated layout's default
                // look.
                if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
                    tag.setText(catTypeModel.getImpressName());
                    if (catTypeModel.isChoose()) {
                        tag.setBackgroundResource(R.drawable.color_red_selector);
                        tag.setTextColor(ContextCompat.getColor(mContext, R.color.cat_choose_color));
                    } else if (catTypeModel.getFlag()) {
                        tag.setTextColor(ContextCompat.getColor(mContext, R.color.pick_discount_color));
                        tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_good_impres));
                    } else {
                        tag.setTextColor(ContextCompat.getColor(mContext, R.color.common_gray_text_color));
                        tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_detail_return_border));
                    }
                } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
                    tag.setText(catTypeModel.getCatName());
                    if (catTypeModel.isChoose()) {
                        tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.color_red_selector));
                        tag.setTextColor(ContextCompat.getColor(mContext, R.color.cat_choose_color));
                    } else {
                        tag.setTextColor(ContextCompat.getColor(mContext, R.color.common_gray_text_color));
                        tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_detail_return_border));
                    }
                }
                return tag;
            }
        };
        // The adapter keeps a reference to mCatTypeList, so updateChooseStatus changes the choice
        // flags in place and then calls notifyDataChanged.
        mBinding.cartFlowlayout.setAdapter(tagAdapter);
        mBinding.cartFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 修改标签选中的状态
                updateChooseStatus(position);
                return false;
            }

        });
        /**
         * 标签更多处理
         */
        mBinding.cartFlowlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each listener runs on one layout pass only, so listeners added by later loads
                // do not pile up. The flag limits the row check to the first pass of the first
                // load. The same flag also gates the default choice of the first impression tag.
                mBinding.cartFlowlayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mIsFirstLoad) {
                    mIsFirstLoad = false;
                    // The row count is read after layout. With more than CAT_ROW_LIMIT rows, the
                    // bar shows two rows and the expand icon; otherwise it gets fixed margins and
                    // no icon.
                    if (mBinding.cartFlowlayout.getTotalRow() > CAT_ROW_LIMIT) {
                        mBinding.showMoreImag.setVisibility(View.VISIBLE);
                        mBinding.cartFlowlayout.setShowCount(CAT_ROW_LIMIT);
                    } else {
                        ((LinearLayout.LayoutParams) mBinding.cartFlowlayout.getLayoutParams()).setMargins(UITool.dip2px(12), UITool.dip2px(10), UITool.dip2px(5), UITool.dip2px(18));
                        mBinding.showMoreImag.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View rootView, int position, View clickView, BaskModel model) {
        // An entry whose state equals the off-shelf string only shows a toast; any other entry
        // opens goods detail.
        if (!mContext.getString(R.string.alr_undercarriage).equals(model.getState())) {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("fromPage", "晒单");
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The goods fields go through MainApp's temporary slot, not as intent extras, and only
            // the extra "fromPage" is put on the intent.
            DataGoods dataGoods = getDatagoods(model);
            MainApp.getAppInstance().setTmpDataGoods(dataGoods);
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.goods_alr_undercarriage), Toast.LENGTH_SHORT).show();
        }
    }

    // 修改标签状态
    private void updateChooseStatus(int position) {
        // Exactly one tag ends up chosen. Its impression id or category id becomes mFilterId,
        // which getExtraParameters adds to later requests.
        for (int i = 0; i < mCatTypeList.size(); i++) {
            if (i == position) {
                mCatTypeList.get(i).setChoose(true);
                if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
                    mFilterId = mCatTypeList.get(i).getImpressId();
                } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
                    mFilterId = mCatTypeList.get(i).getCatId();
                }
            } else {
                mCatTypeList.get(i).setChoose(false);
            }
        }
        // Starts the refresh layout's refresh, then redraws the tags so the new choice shows.
        mBinding.baskSingleRefreshLayout.beginRefreshing();
        mBinding.cartFlowlayout.getAdapter().notifyDataChanged();
    }

    /**
     * 加载更多
     */
    public boolean loadMoreData() {
        // A positive mNextpage means the server named another page; the return value tells the
        // caller whether a load was started.
        if (mNextpage > 0) {
            loadData(true, false);
            return true;
        }
        return false;
    }

    // 结束刷新
    public void endRefreshing() {
        mBinding.baskSingleRefreshLayout.endRefreshing();
        // Also completes the loading view, which the first load showed.
        mBinding.loading.loadingCompleted();
    }

    // 结束加载更多
    private void endLoadingMore() {
        mBinding.baskSingleRefreshLayout.endLoadingMore();
    }

    /**
     * Besides building the prefix, this sets mBaskSingleType from the Bundle. goods_id is used
     * only by the two goods list types, the follow list sends no user_id, and an unlisted type
     * gives "".
     */
    public String getUrl(Bundle bundle) {
        mBaskSingleType = (BaskSingleTypeEnum) bundle.getSerializable("bask_single_type");
        String goodsId = (String) bundle.getSerializable("goods_id");
        StringBuilder stringBuilder = new StringBuilder();
        if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
            stringBuilder.append("m=bask_order&a=lists")
                    .append("&goods_id=").append(goodsId).append("&type=1")
                    .append("&user_id=").append(MainApp.getAppInstance().getUser_id())
                    .append("&nowpage=");
        } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
            stringBuilder.append("m=bask_order&a=lists")
                    .append("&goods_id=").append(goodsId)
                    .append("&type=2")
                    .append("&user_id=").append(MainApp.getAppInstance().getUser_id())
                    .append("&nowpage=");
        } else if (mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE) {
            stringBuilder.append("m=bask_order&a=userList")
                    .append("&user_id=").append(MainApp.getAppInstance().getUser_id())
                    .append("&nowpage=");
        } else if (mBaskSingleType == BaskSingleTypeEnum.MY_FOLLOW) {
            stringBuilder.append("m=bask_order&a=userLikeList")
                    .append("&nowpage=");
        }
        return stringBuilder.toString();
    }


    /**
     * get parameters of url
     */
    public String getExtraParameters() {
        // Only the two goods list types send a filter. Before any tag is chosen, mFilterId is "",
        // so the request ends in "&impressId=" or "&catId=" with no value.
        StringBuilder extraBuilder = new StringBuilder();
        if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
            extraBuilder.append("&impressId=").append(mFilterId);
        } else if (mBaskSingleType == BaskSingleTypeEnum.HOT_SALE) {
            extraBuilder.append("&catId=").append(mFilterId);
        }
        return extraBuilder.toString();
    }

    /**
     * Only the goods id, spec id and the two prices are copied; the detail screen receives nothing
     * else from the entry.
     */
    private DataGoods getDatagoods(BaskModel model) {
        DataGoods dataGoods = new DataGoods();
        dataGoods.gsId = model.getGoodsId();
        dataGoods.specId = model.getSpecId();
        dataGoods.cutPrice = model.getCutPrice();
        dataGoods.flashPrice = model.getFlashPrice();
        return dataGoods;
    }

    // FunctionDescription:删除数据
    public void showDelDialog(final BaskModel model) {
        // Asks for confirmation first; only the sure button sends the delete request.
        final Dialog dialog = new CustomDialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
        txt_content.setText(mContext.getString(R.string.confir_delete_bask_order));
        dialog.show();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, so the delete can't be confirmed twice
                // from the same dialog.
                dialog.dismiss();
                StringBuilder urlBuilder = new StringBuilder()
                        .append(JsonRequest.HOST)
                        .append("m=bask_order")
                        .append("&a=delete").append("&user_id=").append(MainApp.getAppInstance().getUser_id())
                        .append("&bo_id=").append(model.getBoId());
                        JsonRequest.get(mContext, urlBuilder.toString(), new FastJsonHttpResponseHandler<BaseResponce>(mContext, BaseResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
                        dialog.dismiss();
                        if (response != null) {
                            if (response.success()) {
                                // An item no longer in the list leaves the list as it is.
                                items.remove(model);
                                // Once the list is empty, the views shown depend on MainApp's
                                // available count: a positive count shows textView2 and hides
                                // layout_no, and the two "my" lists also hide the delete icon; a
                                // count of zero shows layout_no.
                                if (items.size() == 0 && MainApp.getAppInstance().getAvailableCount() > 0) {
                                    mBinding.getRoot().findViewById(R.id.textView2).setVisibility(View.VISIBLE);
                                    mBinding.getRoot().findViewById(R.id.layout_no).setVisibility(View.GONE);
                                    if (mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE
                                            || mBaskSingleType == BaskSingleTypeEnum.MY_FOLLOW)
                                        ((BaskSingleActivity) mContext).findViewById(R.id.img_del).setVisibility(View.GONE);
                                } else if (items.size() == 0 && MainApp.getAppInstance().getAvailableCount() == 0) {
                                    ((BaskSingleActivity) mContext).findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
                                } else {
                                    ((BaskSingleActivity) mContext).findViewById(R.id.textView2).setVisibility(View.GONE);
                                }
                            }
                            // The message is shown whether or not the delete succeeded, and the
                            // "post a review" hint is fetched again from page 0.
                            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                            // The activity's main layout is passed so that MainApp can show the
                            // hint there.
                            RelativeLayout mainLayout = (RelativeLayout) ((BaskSingleActivity) mContext).findViewById(R.id.bask_single_layout);
                            MainApp.getAppInstance().getSingleList(0, mainLayout, null);
                        }
                    }
                });
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // FunctionDescription:点赞
    public void addWithCancelLike(View convertView, final BaskModel model) {
        // The icon is changed on the tapped row's own view, not through the adapter.
        final ImageView iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
        // Praise 0 means not liked and 1 means liked; any other value does nothing.
        int state = model.getPraise();
        //点赞
        if (state == 0) {
            // The stored state and the icon change before the request, so the tap shows at once. A
            // result other than "1" puts both back.
            setLikeState(model.getBoId(), 1);
            // The icon change matches the stored state just written.
            iv_like.setImageResource(R.drawable.photograph_liked);
            StringBuilder urlBuilder = new StringBuilder()
                    .append(JsonRequest.HOST)
                    .append("m=bask_order").append("&a=like")
                    .append("&bo_id=").append(model.getBoId())
                    .append("&user_id=").append(MainApp.getAppInstance().getUser_id());
                    JsonRequest.get(mContext, urlBuilder.toString(), new FastJsonHttpResponseHandler<BaseResponce>(mContext, BaseResponce.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
                    if (response != null)
                        if (response.getResult().equals("1")) {
                            // The like count and praise flag change only when the server returns
                            // "1", and the activity's view model is marked as changed.
                            model.setLike(model.getLike() + 1);
                            model.setPraise(1);
                            ((BaskSingleActivity) mContext).getBinding().getViewModel().setDataChange(true);
                            MainApp.getAppInstance().setShow(false);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            setLikeState(model.getBoId(), 0);
                            iv_like.setImageResource(R.drawable.photograph_like);
                        }
                }
            });
            //取消点赞
        } else if (state == 1) {
            // The icon and stored state go back to unliked at once; a result other than "1" puts
            // both back to liked.
            setLikeState(model.getBoId(), 0);
            iv_like.setImageResource(R.drawable.photograph_like);
            StringBuilder urlBuilder = new StringBuilder()
                    .append(JsonRequest.HOST)
                    .append("m=bask_order").append("&a=unlike")
                    .append("&bo_id=").append(model.getBoId())
                    .append("&user_id=").append(MainApp.getAppInstance().getUser_id());
                    JsonRequest.get(mContext, urlBuilder.toString(), new FastJsonHttpResponseHandler<BaseResponce>(mContext, BaseResponce.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
                    if (response != null) {
                        if (response.getResult().equals("1")) {
                            model.setLike(model.getLike() - 1);
                            model.setPraise(0);
                            // The count never drops below 0, even if the shown count was already
                            // 0.
                            if (model.getLike() < 0) {
                                model.setLike(0);
                            }
                            MainApp.getAppInstance().setShow(false);
                            // In the follow list, an entry no longer liked should disappear, so
                            // the list reloads from page 0 without the loading view.
                            if (mBaskSingleType == BaskSingleTypeEnum.MY_FOLLOW)
                                // 刷新"我的点赞"列表
                                refreshData();
                            ((BaskSingleActivity) mContext).getBinding().getViewModel().setDataChange(true);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            setLikeState(model.getBoId(), 1);
                            iv_like.setImageResource(R.drawable.photograph_liked);
                        }
                    }
                }
            });
        }
    }

    // 刷新列表
    public void refreshData() {
        // loadData also resets the page when isLoadMore is false, so this assignment repeats that
        // reset.
        mNextpage = 0;
        loadData(false, false);
    }

    public static int getLikeState(String boId) {
        // Reads the stored like state for one entry under the key "state" plus its id; an entry
        // with no stored value reads as 0.
        return MainApp.mShard.getInt("state" + boId, 0);
    }

    public static void setLikeState(String boId, int state) {
        // commit writes the state for this entry before it returns.
        MainApp.mShard.edit().putInt("state" + boId, state).commit();
    }

    public BaskSingleTypeEnum getBaskSingleType() {
        return mBaskSingleType;
    }

    /**
     * 显示更多标签数据
     */
    public void showMoreCatData() {
        // Expanding passes 0 to setShowCount, and collapsing goes back to CAT_ROW_LIMIT rows; the
        // icon changes to match.
        if (mShowMoreCat) {
            // 展开
            mBinding.cartFlowlayout.setShowCount(0);
            mShowMoreCat = false;
            mBinding.showMoreImag.setImageResource(R.drawable.me_iconopen);
        } else {
            // 收起
            mShowMoreCat = true;
            mBinding.cartFlowlayout.setShowCount(CAT_ROW_LIMIT);
            mBinding.showMoreImag.setImageResource(R.drawable.me_iconclose);
        }
    }


}
