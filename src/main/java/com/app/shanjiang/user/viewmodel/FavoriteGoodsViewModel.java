/*
 * Shows the user's favorite goods in a list grouped under sale-time title rows, and lets the user
 * open or delete them. The constructor requests the favorites list. FavoriteListHandler then turns
 * the response into title and goods rows through transformationData, sets each new row's layout by
 * position and appends the rows to the shared items list. A long press on a goods row opens a
 * confirm dialog, whose confirm button sends the delete request; on success removeRow drops the
 * row and any title left with no goods under it. The change field holds the delete-mode state,
 * which deleteAction toggles and notifyTabSelectChange shows in the parent title bar.
 */
package com.app.shanjiang.user.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.databinding.FragmentFavoriteGoodsBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.adapter.FavoriteGoodsAdapter;
import com.app.shanjiang.user.model.FavoriteGoodsBean;
import com.app.shanjiang.user.model.FavoriteGoodsListBean;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FavoriteGoodsViewModel extends BaseRecyclerViewModel<FavoriteGoodsTransBean> {

    private Context mContext;
    private ActivityFavorBinding parentBinding;
    private FragmentFavoriteGoodsBinding binding;
    /**
     * 0 is normal mode and 1 is delete mode; deleteAction flips it, and both deleteAction and
     * notifyTabSelectChange pick the title bar icon from it.
     */
    private int change;
    /**
     * The two row kinds. getId gives the value that FavoriteGoodsTransBean.getType holds, and that
     * value decides the row's layout: 1 for a sale-time title, 2 for a goods row.
     */
    public enum ViewType {
        TITLE(1), GOODS(2);
        private int type;

        private ViewType(int type) {
            this.type = type;
        }

        public int getId() {
            return type;
        }
    }

    /**
     * Maps each sale time that already has a title row to the first goods seen with that time. It
     * lives across loads, so a sale time gets one title in the whole list, not one per response.
     */
    private ArrayMap<String, FavoriteGoodsBean> viewTypeMap = new ArrayMap<>();


    public FavoriteGoodsViewModel(ActivityFavorBinding parent, FragmentFavoriteGoodsBinding binding) {
        super(R.layout.item_favorite_goods);
        this.parentBinding = parent;
        this.binding = binding;
        mContext = binding.getRoot().getContext();

        // Runs before the request so the title bar reflects the list before any response arrives;
        // the handler calls notifyTabSelectChange again after appending rows.
        initViewPage();
        loadFavoriteGoods();
    }

    private void initViewPage() {
         notifyTabSelectChange();
    }

    private void loadFavoriteGoods() {
        // Started here and ended by endRefreshing on both the success and failure paths of the
        // list request.
        beginLoading();
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
             builder.append("m=Favorites&a=favlist");
        // onFailureClick on this handler sends the same list request again.
        JsonRequest.get(MainApp.getAppInstance(), builder.toString(), new FavoriteListHandler(mContext, FavoriteGoodsListBean.class, binding.loading));
    }

    private class FavoriteListHandler extends FastJsonHttpResponseHandler<FavoriteGoodsListBean> {

        public FavoriteListHandler(Context context, Class<FavoriteGoodsListBean> clazz, View loading) {
            super(context, clazz, loading);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, FavoriteGoodsListBean response) {
            handleFavoriteListResponse(statusCode, headers, response);
        }

        public void handleFavoriteListResponse(int statusCode, Header[] headers, FavoriteGoodsListBean response) {
            if (response != null && response.success()) {
                endRefreshing();
                List<FavoriteGoodsTransBean> datas = transformationData(response);

                // New rows go after any rows already in items, so their positions start at the
                // current size. With 4 rows present and 3 new ones, positions 4, 5 and 6 get
                // layouts before the rows are appended.
                int startPos = items.size();
                int endPos = startPos + datas.size();
                for (int i = startPos; i < endPos; i++) {
                    FavoriteGoodsTransBean data = datas.get(i - startPos);
                    // Each position gets the layout of its row type; rows of any other type get no
                    // layout here.
                    if (data.getType() == ViewType.TITLE.getId()) {
                        setSpecialView(i, R.layout.item_favorite_title);

                    } else if (data.getType() == ViewType.GOODS.getId()) {
                        setSpecialView(i, R.layout.item_favorite_goods);

                    }
                }

                // An empty result shows the empty layout even if earlier loads left rows in items.
                if (datas != null && !datas.isEmpty()) {
                   items.addAll(datas);
                   setEmptyLayout(false);

                } else {
                   setEmptyLayout(true);
                }

                // The title bar is shared with other tabs, so it is only updated while the first
                // tab is the one shown.
                if (parentBinding.favorTabLayout.getCurrentTab() == 0) {
                    notifyTabSelectChange();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            // The loading view is ended before the base handler's own failure handling runs.
            endRefreshing();
            super.onFailure(statusCode, headers, res, t);
        }

        @Override
        public void onFailureClick() {
            loadFavoriteGoods();
        }
    }

    /***
     * 转换收藏数据，在每个新的销售时间前添加一个标题项
     */
    private List<FavoriteGoodsTransBean> transformationData(FavoriteGoodsListBean response) {
        List<FavoriteGoodsTransBean> datas = new ArrayList<>();
        List<FavoriteGoodsBean> goodsList = response.getData();
        for (FavoriteGoodsBean favoriteBean : goodsList) {
            // Goods with an empty sale time get no title and sit under whatever title comes before
            // them. Titles are keyed by the sale-time string, so times A, A, B give title A,
            // goods, goods, title B, goods, while A, B, A give only two titles and the last goods
            // follows title B.
            if (!TextUtils.isEmpty(favoriteBean.getSaleTime())) {
                if (viewTypeMap.get(favoriteBean.getSaleTime()) == null) {
                    //Title
                    FavoriteGoodsTransBean bean = new FavoriteGoodsTransBean();
                    bean.setType(ViewType.TITLE.getId());
                    bean.setSaleTime(favoriteBean.getSaleTime());
                    datas.add(bean);
                    viewTypeMap.put(favoriteBean.getSaleTime(), favoriteBean);
                }
            }

            //Goods
            FavoriteGoodsTransBean bean = new FavoriteGoodsTransBean();
            // Every favorite becomes exactly one goods row carrying its own fields, whether or not
            // a title was added before it; title rows carry only the type and the sale time.
            bean.setType(ViewType.GOODS.getId());
            bean.setSaleTime(favoriteBean.getSaleTime());
            bean.setCollectId(favoriteBean.getCollectId());
            bean.setCrazyPrice(favoriteBean.getCrazyPrice());
            bean.setGoodsId(favoriteBean.getGoodsId());
            bean.setName(favoriteBean.getName());
            bean.setStatus(favoriteBean.getStatus());
            bean.setStatusText(favoriteBean.getStatusText());
            bean.setColor(favoriteBean.getColor());
            bean.setSkuSize(favoriteBean.getSkuSize());
            bean.setImgUrl(favoriteBean.getImgUrl());
            datas.add(bean);
        }
        return datas;
    }

    /***
     * 结束刷新动画
     */
    public void endRefreshing() {
        binding.loading.loadingCompleted();
    }

    public void beginLoading() {
        binding.loading.beginLoading();
    }

    /***
     * 显示或隐藏空的layout
     */
    private void setEmptyLayout(boolean isShow) {
        binding.emptyLayoutInclude.emptyLayout.setVisibility(isShow ?  View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View root, int position, View view, final FavoriteGoodsTransBean data) {
        try {
            // Title rows ignore clicks; only goods rows react.
            if (data != null && data.getType() == ViewType.GOODS.getId()) {
                // A goods whose status text equals the fixed off-sale label only gets a toast, and
                // its detail page is not opened.
                if ("已下架".equals(data.getStatusText())) {
                    Toast.makeText(mContext, mContext.getString(R.string.favorite_goods_no_sale),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The goods id goes under the GoodsDetailActivity_gsId key and the source page
                    // under fromPage. FLAG_ACTIVITY_SINGLE_TOP keeps a detail activity that is
                    // already on top from being stacked again.
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("GoodsDetailActivity_gsId", data.getGoodsId());
                    intent.putExtra("fromPage","喜欢");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Builds a join point for this startActivity call from the static joinPoint
                    // part and hands it to PageAspect before the activity starts.
                    JoinPoint point = Factory.makeJP(joinPoint, this, mContext, intent);
                    PageAspect.aspectOf().onContextStartActivityJoinPoint(point);
                    mContext.startActivity(intent);
                }
            }
        } catch (Throwable e){
            // rethrow throws e itself. Its RuntimeException return type only lets this line read
            // as a throw, so checked exceptions pass through unwrapped.
            throw rethrow(e);
        }
    }

    @Override
    public boolean onItemLongClick(int position, View root, FavoriteGoodsTransBean data) {
        // Returning true consumes the long press on goods rows; title rows return false and open
        // no dialog.
        if (data != null && data.getType() == ViewType.GOODS.getId()) {
            showDeleteDialog(data);
            return true;
        }
        return false;
    }

    /***
     * 获取目标Item所在的位置
     */
    private int getPosition(final FavoriteGoodsTransBean data) {
        // Compares by identity, so it finds the exact row object given to the dialog; it returns
        // -1 when that row is no longer in items.
        final List<FavoriteGoodsTransBean> datas = getItems();
        int position = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) == data) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void showDeleteDialog(final FavoriteGoodsTransBean bean) {
        final Dialog customerDialog = new CustomDialog(mContext, R.style.Theme_dialog);
        customerDialog.setContentView(R.layout.custom_dialog);

        final TextView content = (TextView) customerDialog.findViewById(R.id.txt_content);
        content.setText(mContext.getString(R.string.favorite_delete_hint));
        final TextView cancel = (TextView) customerDialog.findViewById(R.id.btn_cancel);
        final TextView confirm = (TextView) customerDialog.findViewById(R.id.btn_sure);
        customerDialog.show();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up when the user confirms, not when the dialog opened, so
                // rows removed in between do not leave it pointing at the wrong row.
                final int position = getPosition(bean);
                cancelFavorites(bean.getGoodsId(), position);
                customerDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerDialog.dismiss();
            }
        });

    }

    /***
     * 删除收藏
     */
    public void cancelFavorites(String gsId, final int pos) {
        // pos is kept for the success callback, so the row is only removed after a successful
        // delete response.
        StringBuilder builder = new StringBuilder(JsonRequest.HOST);
        builder.append("m=Favorites&a=del");
        builder.append("&goods_id=").append(gsId);
        JsonRequest.get(mContext, builder.toString(), new FastJsonHttpResponseHandler<BaseBean>(mContext, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                handleDeleteResponse(statusCode, headers, response);
            }

            public void handleDeleteResponse(int statusCode, Header[] headers, BaseBean response) {
                if (response != null && response.success()) {
                    int position = removeRow(pos);
                    // Positions after the removed row shift down, so the rows from there to the
                    // end are rebound. With 6 rows, removing position 2 leaves 5, and rows 2 to 4
                    // (a count of 3) are refreshed.
                    binding.goodsRecyler.getAdapter().notifyItemRemoved(position);
                    // When the removed row was the last one, no rows follow it and no range is
                    // rebound.
                    if (position != items.size()) {
                        binding.goodsRecyler.getAdapter().notifyItemRangeChanged(position, items.size() - position);
                    }
                    if (items == null || items.isEmpty()) {
                        // The title row of the last goods goes with it, so no rows remain.
                        setEmptyLayout(true);
                    }
                }
            }
        });
    }

    /***
     * 删除一行；删除的是某开售时间的最后一件商品时，一并删除它的标题行。
     * 之后各行按自己的类型取布局，返回第一个被删除行的位置
     */
    private int removeRow(int position) {
        // After the goods is removed, the row before it is a title with no goods left under it
        // when the next row is another title or the list ends. Example: in title A, goods 1, title
        // B, goods 2, removing position 3 leaves title B at 2 as the last row, so it is removed
        // too and 2 is returned.
        items.remove(position);
        if (position > 0 && items.get(position - 1).getType() == ViewType.TITLE.getId()
                && (position == items.size() || items.get(position).getType() == ViewType.TITLE.getId())) {
            items.remove(--position);
        }
        // setSpecialView is keyed by position, so every row from the first removed position onward
        // gets its layout set again for its new position.
        for (int i = position; i < items.size(); i++) {
            setSpecialView(i, items.get(i).getType() == ViewType.TITLE.getId() ? R.layout.item_favorite_title : R.layout.item_favorite_goods);
        }
        return position;
    }

    public void deleteAction() {
        // The image action button is shown and the text action hidden in both modes; only the icon
        // and the adapter mode change below.
        parentBinding.titleBarLayout.btnAction.setVisibility(View.VISIBLE);
        parentBinding.titleBarLayout.textAction.setVisibility(View.GONE);

        // From normal mode this shows the back icon and switches the adapter into delete mode;
        // from delete mode it does the opposite. notifyDataSetChanged rebinds every row so each
        // one shows the new mode.
        if (change == 0) {
            parentBinding.titleBarLayout.btnAction.setImageResource(R.drawable.img_back);
            FavoriteGoodsAdapter adapter = (FavoriteGoodsAdapter)binding.goodsRecyler.getAdapter();
            adapter.setDelete(true);
            adapter.notifyDataSetChanged();
            change = 1;
        } else {
            parentBinding.titleBarLayout.btnAction.setImageResource(R.drawable.collection_del);
            FavoriteGoodsAdapter adapter = (FavoriteGoodsAdapter)binding.goodsRecyler.getAdapter();
            adapter.setDelete(false);
            adapter.notifyDataSetChanged();
            change = 0;
        }
    }

    public void notifyTabSelectChange() {
        // The action button only shows when there are rows; otherwise it becomes INVISIBLE rather
        // than GONE. The text action is hidden either way.
        if (items != null && !items.isEmpty()) {
            parentBinding.titleBarLayout.btnAction.setVisibility(View.VISIBLE);
            parentBinding.titleBarLayout.textAction.setVisibility(View.GONE);
        } else {
            parentBinding.titleBarLayout.btnAction.setVisibility(View.INVISIBLE);
            parentBinding.titleBarLayout.textAction.setVisibility(View.GONE);
        }

        // The icon follows the mode, matching what deleteAction sets: the delete icon in normal
        // mode, the back icon in delete mode.
        if (change == 0) {
            parentBinding.titleBarLayout.btnAction.setImageResource(R.drawable.collection_del);
        } else  {
            parentBinding.titleBarLayout.btnAction.setImageResource(R.drawable.img_back);
        }
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Static description of the Context.startActivity(Intent) call, built once when the class
     * loads and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    static
    {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {

        Factory factory = new Factory("FavoriteGoodsViewModel.java", FavoriteGoodsViewModel.class);
        // Describes a method call to startActivity on android.content.Context with an Intent
        // argument and a void result.
        joinPoint = factory.makeSJP("method-call", factory
                .makeMethodSig("401", "startActivity", "android.content.Context",
                        "android.content.Intent", "arg0", "", "void"), 266);
    }

}
