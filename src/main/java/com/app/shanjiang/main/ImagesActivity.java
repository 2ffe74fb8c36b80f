/*
 * Full-screen image viewer: builds one ImageView per URL in the ImagesActivity_imgs extra, and
 * tapping any image closes the screen. The images are paged with a ViewPager, and a
 * "position/total" counter follows the selected page.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyViewPagerAdapter;
import com.app.shanjiang.net.APIManager;
import com.galnovel.statistics.activity.AnalysisActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片：ImagesActivity_imgs 的图片一页一张，从第 ImagesActivity_index 张开始；点图片关闭
 */
public class ImagesActivity extends AnalysisActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        final String[] imgs = getIntent().getStringArrayExtra("ImagesActivity_imgs");
        final TextView indexTv = (TextView) findViewById(R.id.images_index);
        List<View> views = new ArrayList<>();
        // The extra is iterated directly, so callers must always pass the image array.
        for (String url : imgs) {
            ImageView image = new ImageView(this);
            APIManager.loadUrlImage(url, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            views.add(image);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.images_pager);
        pager.setAdapter(new MyViewPagerAdapter(views));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 of 5 images shows "1/5".
                indexTv.setText((position + 1) + "/" + imgs.length);
            }
        });
        // index defaults to 0 when the extra is absent.
        int index = getIntent().getIntExtra("ImagesActivity_index", 0);
        pager.setCurrentItem(index);
        // Sets the counter for the starting page directly; with index 2 of 4 images it reads
        // "3/4".
        indexTv.setText((index + 1) + "/" + imgs.length);
    }
}
