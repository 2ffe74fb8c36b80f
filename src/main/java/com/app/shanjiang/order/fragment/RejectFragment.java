/*
 * Shows the user's return orders page by page in a pull-to-refresh list. onCreateView inflates
 * only once and keeps mContentView, so a recreated view reuses it without loading again.
 * loadBigPage and loadMorePage request the page named by nextPage. successLoadData ends the
 * matching refresh, replaces or appends rows and stores the server's next page. isFoot records
 * which gesture started the load, and nextPage also gates pulling through isCanRefresh.
 */
package com.app.shanjiang.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.ReturnOrderAdapter;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.ReturnGoodsResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.PullToRefreshView;

import org.apache.http.Header;

public class RejectFragment extends BaseFragment implements IsCanRefresh, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private View mContentView;
    private PullToRefreshView        mPullToRefreshView;
    private LinearLayout             rejectEmptylayout;
    private ListView                 listview;
    /**
     * 1 marks a footer load, 2 a header refresh, 0 no pending gesture.
     */
    private int                 isFoot;
    /**
     * Starts at "1" and is reset to "1" by a header refresh. An empty value blocks further pulls
     * in isCanRefresh.
     */
    private String          nextPage = "1";
    private ReturnOrderAdapter   returnAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle onSaveInstanceState) {
        super.onCreateView(inflater, container, onSaveInstanceState);
        // On a reused view, the whole old parent is emptied so the kept view can be attached
        // again, since a view that still has a parent cannot be added elsewhere.
        if (null != mContentView) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            mContentView = inflater.inflate(R.layout.reject_view, container,
                    false);
            initView();
            initListener();
            // The first load happens only here, when the view is first inflated.
            loadBigPage();
        }
        return mContentView;
    }

    private Button btnBuy;
    private void initView() {
        mPullToRefreshView = (PullToRefreshView) mContentView
                .findViewById(R.id.scrollView1);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setIsCanRefresh(this);
        mPullToRefreshView.setBottomText(getString(R.string.go_last));
        mPullToRefreshView.setDefOnFoot();
        listview = (ListView) mContentView.findViewById(R.id.listView2);
        rejectEmptylayout = (LinearLayout) mContentView
                .findViewById(R.id.empty_layout);
        btnBuy = (Button)mContentView.findViewById(R.id.shopping_btn);
        ((TextView)mContentView.findViewById(R.id.order_empty_tv)).setText(getResources().getString(R.string.return_no));
        listview.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApp.getAppInstance().goHome();
            }
        });
    }

    private void loadBigPage() {
        // Unlike loadMorePage, this passes the loading layout to the handler. With nextPage "1",
        // the URL is APIManager.HTTPS followed by "m=Safe&a=returnGoodsList&nowpage=1".
        final View loadingLayout = mContentView.findViewById(R.id.loading);
        StringBuffer sb = new StringBuffer();
        sb.append(APIManager.HTTPS).append("m=Safe").append("&a=returnGoodsList");

        sb.append("&nowpage=").append(nextPage);
        String url = sb.toString();

        JsonRequest.get(getActivity(), url,
                new FastJsonHttpResponseHandler(getActivity(),
                        ReturnGoodsResponce.class, loadingLayout) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, Object response) {
                        ReturnGoodsResponce res = (ReturnGoodsResponce) response;
                        // A null or unsuccessful response calls nothing here, so isFoot keeps its
                        // value and successLoadData does not end the refresh.
                        if (res != null && res.success()) {
                            successLoadData(res);
                        }
                    }

                    @Override
                    public void onFailureClick() {
                        // Retrying asks for the same page again, because nextPage changes only in
                        // successLoadData or on a header refresh.
                        loadBigPage();
                    }
                });
    }


    private void loadMorePage() {

        StringBuffer sb = new StringBuffer();
        sb.append(APIManager.HTTPS).append("m=Safe").append("&a=returnGoodsList");

        sb.append("&nowpage=").append(nextPage);
        String url = sb.toString();

        JsonRequest.get(getActivity(), url,
                new FastJsonHttpResponseHandler(getActivity(),
                        ReturnGoodsResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, Object response) {
                        ReturnGoodsResponce res = (ReturnGoodsResponce) response;
                        if (res != null && res.success()) {
                            successLoadData(res);
                        }
                    }

                    @Override
                    public void onFailureClick() {
                        loadMorePage();

                    }
                });
    }

    private void successLoadData(ReturnGoodsResponce res) {
        // The refresh indicators end and isFoot goes back to 0 for every page, an empty one too.
        if (isFoot == 1) {
            mPullToRefreshView.onFooterRefreshComplete();
        } else if (isFoot == 2) {
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.setDefOnFoot();
            // On a header refresh, the old rows are dropped only now that the new page has
            // arrived, so the list stays filled while loading.
            if(returnAdapter!=null) returnAdapter.clearData();
        }
        isFoot = 0;
        // An empty list shows the empty layout only when no rows are left; nextPage stays
        // unchanged.
        if (res.getOrders().size() == 0) {
            if (returnAdapter == null || returnAdapter.isEmpty()) {
                rejectEmptylayout.setVisibility(View.VISIBLE);
            }
            if (returnAdapter != null) returnAdapter.notifyDataSetChanged();
        } else {
            rejectEmptylayout.setVisibility(View.GONE);
            // The server decides the next page; if it sends an empty value, isCanRefresh stops
            // further pulls.
            nextPage = res.getNextPage();
            if (returnAdapter == null) {
                // The first non-empty page creates the adapter, and later pages are appended to
                // it.
                returnAdapter = new ReturnOrderAdapter(
                        getActivity(), res.getOrders());
                listview.setAdapter(returnAdapter);
            } else {
                returnAdapter.addOrdsList(res.getOrders());
                returnAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public boolean isCanRefresh() {
        // Returns false when nextPage is null or empty, and true otherwise.
        if (TextUtils.isEmpty(nextPage)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        isFoot = 1;
        loadMorePage();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isFoot = 2;
        // Resets to page 1 before the request.
        nextPage = "1";
        loadBigPage();
    }

    @Override
    public boolean isPageAspect() {
        return false;
    }

    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        // This screen always reports the same page code.
        params.put("page", "05300000000");
        String json = params.formJsonString();
        params.clear();
        return json;
    }

}
