// Stand-in for the Qiyu (NetEase) Unicorn customer-service SDK, which no package registry serves.
// It keeps the visitor info it is given and writes each chat request to the log instead of
// opening the SDK's chat screen.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    private static YSFUserInfo userInfo;

    public static boolean isServiceAvailable() {
        return true;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        ProductDetail product = source.productDetail;
        Log.i("Unicorn", "consult " + title + " from " + source.sourceUrl
                + " group=" + source.groupId + " staff=" + source.staffId + " vip=" + source.vipLevel
                + " product=" + (product != null ? product.getTitle() : null)
                + " user=" + (userInfo != null ? userInfo.userId : null));
    }
}
