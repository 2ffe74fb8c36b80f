package com.app.shanjiang.tool;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Util {

    /**
     * 签名数据：url 中 ? 之后的参数（不含 sign）按名字排序后以 & 连接，
     * 例如 "...?m=Users&a=center&device_id=1" 得到 "a=center&device_id=1&m=Users"
     */
    public static String getSignData(String url) {
        List<String> pairs = new ArrayList<>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (!pair.isEmpty() && !pair.startsWith("sign=")) {
                pairs.add(pair);
            }
        }
        Collections.sort(pairs);
        return TextUtils.join("&", pairs);
    }
}
