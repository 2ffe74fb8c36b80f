/*
 * Fills the collocation section of a goods detail page with one inflated row per entry of
 * goodsDetail.normses and wires each row's click. All the work happens in the constructor, which
 * stores no fields of its own. A click writes the chosen goods' id, image and name into the
 * collocationItem passed in. It then hands the caller that row's bean and index through
 * CollocationCallback.
 */
package com.app.shanjiang.goods.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.viewmodel.BaseViewModel;

/**
 * 商品详情的搭配购：详情页的搭配区（collocation_layout）列出 goodsDetail.normses 中的搭配商品；
 * 点一件时把它记入 collocationItem，交给 callback（搭配商品与它在 normses 中的位置）
 */
public class GoodsDetailViewModel extends BaseViewModel {

    public GoodsDetailViewModel(DataGoodsDetail goodsDetail, final OrderItem collocationItem, GoodsDetailActivity activity,
                                final CollocationCallback callback) {
        // The layout must already hold its title view at index 0. Example: 4 children leads to
        // removeViews(1, 3), which keeps only the title.
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.collocation_layout);
        // 第 0 个是标题，重新加载时换掉它后面的商品
        layout.removeViews(1, layout.getChildCount() - 1);
        DataGoodsNorms[] normses = goodsDetail.normses;
        // Hidden when the array is null or empty, since only the title would remain; the loop's
        // own null check matches this case.
        layout.setVisibility(normses == null || normses.length == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; normses != null && i < normses.length; i++) {
            final DataGoodsNorms norms = normses[i];
            final CollocationGoodsDetailBean bean = new CollocationGoodsDetailBean();
            bean.setGoodsId(norms.goods_id);
            bean.setGoodsName(norms.goods_name);
            bean.setImgUrl(norms.img320url);
            // The price is turned to text once here; the row shows it with a ¥ prefix.
            bean.setPrice(Util.floatTrans(norms.crazyPrice));
            bean.setDiscountInfo(norms.discountInfo);
            View row = LayoutInflater.from(activity).inflate(R.layout.item_collocation_goods, layout, false);
            APIManager.loadUrlImage(bean.getImgUrl(), (ImageView) row.findViewById(R.id.collocation_pic));
            ((TextView) row.findViewById(R.id.collocation_name)).setText(bean.getGoodsName());
            ((TextView) row.findViewById(R.id.collocation_price)).setText("¥" + bean.getPrice());
            ((TextView) row.findViewById(R.id.collocation_discount)).setText(bean.getDiscountInfo());
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop index.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes into the caller's OrderItem, so each click replaces the goods chosen
                    // before; other fields of collocationItem keep their values.
                    collocationItem.gsId = norms.goods_id;
                    collocationItem.gsImgSmallUrl = norms.img320url;
                    collocationItem.gsDesc = norms.goods_name;
                    callback.call(bean, position);
                }
            });
            layout.addView(row);
        }
    }

    public interface CollocationCallback {
        void call(CollocationGoodsDetailBean bean, int position);
    }
}
