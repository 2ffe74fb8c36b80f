/*
 * Lists the user's problem orders page by page, with pull-to-refresh and load-more. nextPage
 * drives the paging: loadOrderList puts it into the request, and OrderListHandler replaces the
 * rows on a refresh or appends them on a load-more, then stores the server's next page. A next
 * page of 0 stops further load-more and adds a footer row. The constructor sets up the divider and
 * the refresh layout, then starts the first load with the loading view showing.
 */
package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityProblemOrderBinding;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.order.model.OrderListModel;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.view.RecycleViewDivider;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.List;

import org.apache.http.Header;

public class ProblemOrderViewModel extends BaseRecyclerViewModel<OrderListDataModel> {

    private Context mContext;
    private ActivityProblemOrderBinding binding;
    /**
     * The page to request next. 1 restarts from the first page, each successful response replaces
     * it with the server's next page, and 0 means no more pages (or a refused refresh).
     */
    private int nextPage = 1;

    public ProblemOrderViewModel(ActivityProblemOrderBinding binding) {
        super(R.layout.item_problem_order);
        mContext = binding.getRoot().getContext();
        this.binding = binding;

        initPageView();
        // The loading view shown here is ended by endRefreshing in the handler's refresh path.
        binding.loading.beginLoading();
        loadOrderList(false);
    }

    private void initPageView() {
        setItemDecoration(new RecycleViewDivider(mContext, 0, R.drawable.divide_line));
        setRefreshLayout();
    }

    public void setRefreshLayout() {
        BGASDJJRefreshViewHolder bgasdjjRefreshViewHolder = new BGASDJJRefreshViewHolder(mContext, true);
        binding.orderRefreshLayout.setRefreshViewHolder(bgasdjjRefreshViewHolder);
        binding.orderRefreshLayout.setEnabled(true);
    }

    public void beginRefreshing() {
        // Resets to the first page before the layout enters its refreshing state.
        nextPage = 1;
        binding.orderRefreshLayout.beginRefreshing();
    }

    public void endRefreshing() {
        binding.orderRefreshLayout.endRefreshing();
        binding.loading.loadingCompleted();
    }

    public void refreshingOrderData() {
        // A refresh starts again from page 1, and its response replaces the rows instead of
        // appending to them.
        nextPage = 1;
        loadOrderList(false);
    }

    /***
     * 上拉加载监听
     */
    public boolean loadMoreData() {
        // Returns whether a request was sent. When nextPage is 0 nothing is requested, and false
        // tells the caller that no more pages come.
        boolean isLoadMore = false;
        if (nextPage > 0) {
            isLoadMore = true;
            loadOrderList(true);
        }
        return isLoadMore;
    }

    private void endLoadingMore() {
        binding.orderRefreshLayout.endLoadingMore();
    }

    private void setEmptyLayout(boolean isShow) {
        binding.emptyLayout.orderEmptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Pull-down refresh is off while the empty layout shows and back on when rows are shown.
        binding.orderRefreshLayout.setPullDownRefreshEnable(!isShow);
    }

    private void loadOrderList(final boolean isLoadMore) {
        StringBuffer sb = new StringBuffer();
        // The request asks for all order types and the page held in nextPage, for example
        // nowpage=3 after a response whose next page was 3.
        sb.append(APIManager.HTTPS).append("m=Safe").append("&a=orderList");
        sb.append("&type=").append(OrderQueryType.ALL_ORDER.getValue());
        sb.append("&nowpage=").append(nextPage);
        // isLoadMore travels in the handler so the response knows whether to append or replace.
        JsonRequest.get(MainApp.getAppInstance(), sb.toString(), new OrderListHandler(mContext, OrderListModel.class, isLoadMore));
    }

    @Override
    public void onItemClick(View root, int position, View view, OrderListDataModel data) {
    }

    private class OrderListHandler extends FastJsonHttpResponseHandler<OrderListModel> {

        /**
         * Fixed per request, so each response is handled in the mode of the request that sent it.
         */
        private boolean loadingMore;

        public OrderListHandler(Context context, Class<OrderListModel> clazz, boolean isLoadMore) {
            super(context, clazz);
            loadingMore = isLoadMore;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, OrderListModel response) {
            handleOrderListResponse(statusCode, headers, response);
        }

        public void handleOrderListResponse(int statusCode, Header[] headers, OrderListModel response) {
            if (response != null && response.success()) {
                if (loadingMore) {
                    endLoadingMore();
                    // A load-more stores the server's next page before appending, so the next
                    // load-more asks for it; 0 ends paging and adds one footer row.
                    nextPage = response.getNextPage();
                    items.addAll(response.getOrders());

                    if (nextPage == 0) {
                        addFooter(R.layout.order_footer, new OrderListDataModel());
                    }

                } else {
                    // A refresh drops all rows and footers first, so a footer left from an earlier
                    // last page does not stay.
                    items.clear();
                    removeFooters();

                    List<OrderListDataModel> orderList = response.getOrders();
                    if (orderList != null && !orderList.isEmpty()) {
                        setEmptyLayout(false);
                        // Example: a first page of 10 orders with next page 2 leaves 10 rows and
                        // nextPage 2; when the next page is 0, the footer is added at once.
                        nextPage = response.getNextPage();
                        items.addAll(response.getOrders());

                        if (nextPage == 0) {
                            addFooter(R.layout.order_footer, new OrderListDataModel());
                        }

                    } else {
                        // An empty first page shows the empty layout, which also turns pull-down
                        // refresh off.
                        setEmptyLayout(true);
                    }
                    // Ends both the pull-down indicator and the initial loading view after every
                    // successful refresh response.
                    endRefreshing();
                }
            } else if (loadingMore) {
                // A null or unsuccessful response changes no items; it only ends the indicators.
                endLoadingMore();
            } else {
                // The rows of the earlier pages stay, and the page to follow them is unknown, so
                // load-more waits for the next good refresh.
                nextPage = 0;
                endRefreshing();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            // A failed load-more only ends its spinner and keeps the page. Any other failure
            // resets nextPage to 1 and puts the refresh layout into its refreshing state.
            if (loadingMore) {
                endLoadingMore();
            } else {
                beginRefreshing();
            }
        }

        @Override
        public void onFailureClick() {

        }
    }

}
