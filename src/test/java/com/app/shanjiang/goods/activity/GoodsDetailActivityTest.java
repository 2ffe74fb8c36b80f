package com.app.shanjiang.goods.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.main.TestMainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    static GoodsDetailActivity open(String gsId) {
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("GoodsDetailActivity_gsId", gsId)).setup().get();
        TestMainApp.await(() -> activity.findViewById(R.id.layoutpull).getVisibility() == android.view.View.VISIBLE);
        return activity;
    }

    @Test
    public void opensAGoods() {
        GoodsDetailActivity activity = open("1001");
        assertEquals("纯棉短袖T恤", ((TextView) activity.findViewById(R.id.goods_name_tv)).getText().toString());
    }
}
