/*
 * Shows a two-line text for a bundle purchase: the main goods with its chosen spec, count and unit
 * price, then the matched goods with its price and discount. All three inputs arrive as
 * Serializable intent extras. A missing extra makes onCreate fail with a NullPointerException.
 */
package com.app.shanjiang.goods.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.PlainScreenActivity;
import com.app.shanjiang.tool.Util;

/**
 * 搭配购（最简形式）：显示本商品（已选规格、件数、价格）与搭配商品
 */
public class CollocationActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_collocation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderItem mainGoods = (OrderItem) getIntent().getSerializableExtra("main_goods");
        DataGoodsNorms collocationGoods = (DataGoodsNorms) getIntent().getSerializableExtra("collocation_goods");
        DataGoodsDetail goodsDetail = (DataGoodsDetail) getIntent().getSerializableExtra("goods_detail");
        // Spec text and price come from the main goods' norms entry, found by gsId in mainNormses.
        // specId then picks the color, size and price within that entry.
        DataGoodsNorms norm = MainApp.getDataGoodsNormsById(mainGoods.gsId, goodsDetail.mainNormses);
        // Colors and sizes are each optional. Example: a color with no sizes gives "color " with a
        // trailing space, which trim() removes before formatting.
        String spec = (norm.colors == null ? "" : norm.getColor(mainGoods.specId) + " ") + (norm.sizes == null ? "" : norm.getSize(mainGoods.specId));
        ((TextView) findViewById(R.id.plain_extras)).setText(
                getString(R.string.collocation_main, mainGoods.gsDesc, spec.trim(), mainGoods.num, Util.floatTrans(norm.getPrice(mainGoods.specId)))
                        + "\n" + getString(R.string.collocation_goods, collocationGoods.goods_name, Util.floatTrans(collocationGoods.crazyPrice),
                        collocationGoods.discountInfo == null ? "" : collocationGoods.discountInfo));
    }
}
