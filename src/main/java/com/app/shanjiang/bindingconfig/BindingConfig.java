/*
 * Static helpers that attach decorations and item-click listeners to RecyclerViews, load images
 * and style text. Every image load goes through loadImage and from there to
 * APIManager.loadUrlImage.
 */
package com.app.shanjiang.bindingconfig;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;

/**
 * 布局绑定表达式调用的静态适配器。
 */
public class BindingConfig {

    /**
     * A null decoration leaves the RecyclerView unchanged.
     */
    public static void addItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        if (decoration != null) {
            // 重新绑定时不重复添加同一条分割线
            recyclerView.removeItemDecoration(decoration);
            recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * The two addOnItemClick overloads differ only in the listener type, so the argument's type
     * decides whether a click or a long-click listener is set.
     */
    public static void addOnItemClick(RecyclerView recyclerView, RecyclerViewItemClickSupport.OnItemClickListener listener) {
        RecyclerViewItemClickSupport.addTo(recyclerView).setOnItemClickListener(listener);
    }

    public static void addOnItemClick(RecyclerView recyclerView, RecyclerViewItemClickSupport.OnItemLongClickListener listener) {
        RecyclerViewItemClickSupport.addTo(recyclerView).setOnItemLongClickListener(listener);
    }

    public static void loadImage(ImageView imageView, String url) {
        APIManager.loadUrlImage(url, imageView);
    }

    /**
     * Behaves exactly like loadImage.
     */
    public static void loadIconImage(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    /**
     * 地址为空时显示默认图标。
     */
    public static void loadUrlImageNoIcon(ImageView imageView, String url, Drawable icon) {
        // TextUtils.isEmpty is true for both null and "", so either one shows icon.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(icon);
        } else {
            loadImage(imageView, url);
        }
    }

    /**
     * 首字符（货币符号¥）使用 size（dp）字号。
     */
    public static void textSizeSpan(TextView textView, String text, int size) {
        // Null text is treated as empty. The span is added only when there is at least one
        // character, because range 0..1 would be out of bounds on "".
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (span.length() > 0) {
            // The second argument, true, makes size a dip value. For example, "¥99" with size 12
            // draws "¥" at 12 dp and "99" at the TextView's own size.
            span.setSpan(new AbsoluteSizeSpan(size, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * 显示文字，addLine 为 true 时加中划线（原价）。
     */
    public static void addBetweenLine(TextView textView, String text, boolean addLine) {
        textView.setText(text);
        int flags = textView.getPaintFlags();
        // Sets or clears only the strike-through bit and keeps the other paint flags. Clearing it
        // matters because a reused view would otherwise keep an old line.
        textView.setPaintFlags(addLine ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
