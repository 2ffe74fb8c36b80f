/*
 * Builds styled text for prices and counts. Each method wraps the string in a
 * SpannableStringBuilder and lays spans over ranges found either by an index or by the NUMBER
 * pattern. Only setTextViewSpannabel sets the TextView itself; the others return the text for the
 * caller to show.
 */
package com.app.shanjiang.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 价格、数字的文字样式
 */
public class SpannableTextViewUtils {

    /**
     * Matches an integer, or a decimal with digits on both sides of the point; in "共3件¥12.50" it
     * finds "3" and "12.50".
     */
    private static final Pattern NUMBER = Pattern.compile("[0-9]+(\\.[0-9]+)?");

    /**
     * 开头到第一个"¥"（含）的文字为 size dp
     */
    public static void setTextViewSpannabel(TextView tv, String text, int size) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The end is one past the first ¥, so in "¥99" only "¥" gets the size; the true flag makes
        // size a dp value, not pixels.
        ssb.setSpan(new AbsoluteSizeSpan(size, true), 0, text.indexOf("¥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);
    }

    /**
     * 整段加粗，其中的数字为 size dp
     */
    public static CharSequence getPriceBoldStyle(String text, int size) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Matcher m = NUMBER.matcher(text);
        while (m.find()) {
            // Laid over the whole-text bold span, so matched numbers end up both bold and resized.
            ssb.setSpan(new AbsoluteSizeSpan(size, true), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 文字中的数字用 color 显示
     */
    public static CharSequence getIntNumberHighLightStyle(String text, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Matcher m = NUMBER.matcher(text);
        while (m.find()) {
            ssb.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
