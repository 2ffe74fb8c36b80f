/*
 * Shows one tab of the goods show-order page as a plain text list. onCreateView creates the list
 * and requests show orders for this goods, type and the current user. On a successful reply it
 * adds one line per entry and reports the total to the owning activity.
 */
package com.app.shanjiang.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.activity.ShowOrderActivity;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.order.model.ShowOrderModel;

import org.apache.http.Header;

/**
 * 商品晒单页的一个标签：type 1 本商品晒单，2 热卖晒单；每行为晒单人与评论
 */
public class ShowOrderFragment extends Fragment {

    private final ShowOrderActivity activity;
    private final int type;
    private final String gsId;

    public ShowOrderFragment(ShowOrderActivity activity, int type, String gsId) {
        this.activity = activity;
        this.type = type;
        this.gsId = gsId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(activity);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // nowpage is always 0, so only the first page is loaded; each onCreateView call sends the
        // request again and fills a fresh adapter.
        String url = JsonRequest.HOST + "m=bask_order&a=lists&goods_id=" + gsId + "&type=" + type
                + "&user_id=" + MainApp.getAppInstance().getUser_id() + "&nowpage=0";
        JsonRequest.get(activity, url, new FastJsonHttpResponseHandler<ShowOrderModel>(activity, ShowOrderModel.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ShowOrderModel response) {
                if (response != null && response.success()) {
                    for (BaskModel bask : response.getBaskList()) {
                        // Each line joins userName and comment with a full-width colon, giving
                        // "user：text".
                        adapter.add(bask.getUserName() + "：" + bask.getComment());
                    }
                    // type counts from 1 while tab indices count from 0, so type 1 updates tab 0
                    // and type 2 updates tab 1. A failed or unsuccessful reply leaves the list
                    // empty and the count unchanged.
                    activity.setIndicatorNum(type - 1, response.getTotals());
                }
            }
        });
        return listView;
    }
}
