/*
 * Base for screens that only show a subclass-supplied title and a list of the extras they were
 * started with, one "key：value" row per extra.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.galnovel.statistics.activity.AnalysisActivity;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * 只被启动、尚未实现的页面：显示标题和启动时带来的参数
 */
public abstract class PlainScreenActivity extends AnalysisActivity {

    protected abstract String getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText(getTitleText());
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // Without extras the extras view is given empty text.
        if (extras != null) {
            // Keys are copied into a TreeSet so rows come out sorted by key, whatever order the
            // Bundle holds them in.
            for (String key : new TreeSet<String>(extras.keySet())) {
                Object value = extras.get(key);
                text.append(key).append("：")
                        .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value))
                        .append('\n');
            }
        }
        ((TextView) findViewById(R.id.plain_extras)).setText(text);
    }
}
