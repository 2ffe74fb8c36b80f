/*
 * Builds request addresses and shared query parameters, and loads images with Universal Image
 * Loader. HOST, HTTPS and DATA_ANALYZE are fixed once at class load from the shanjiang.api.host
 * system property. Callers append query text to HTTPS and then add the output of parmsAddString.
 * Four prebuilt DisplayImageOptions back the image helpers, which pick among them by placeholder
 * colour and circular drawing. ImageLoader must be initialised before any image helper runs.
 */
package com.app.shanjiang.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.app.shanjiang.BuildConfig;
import com.app.shanjiang.main.MainApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 接口地址、公共参数与图片加载
 */
public class APIManager {

    /**
     * 系统属性 shanjiang.api.host（如 http://127.0.0.1:8080）把接口和埋点统计都指向那台服务器，
     * 没有设置时用正式地址
     */
    private static final String API_HOST = System.getProperty("shanjiang.api.host");

    /**
     * The property is read once, so setting it after this class has loaded has no effect.
     */
    public static String HOST = API_HOST != null ? API_HOST : "http://api.example";

    /**
     * Ends in "/api.php?", so callers append "m=...&a=..." directly after it without their own
     * '?'; with the property set to X, this becomes X + "/api.php?".
     */
    public static String HTTPS = (API_HOST != null ? API_HOST : "https://api.example") + "/api.php?";

    /**
     * 埋点统计服务器，其后接日志名（page_log、event_log、session_log）
     */
    public static String DATA_ANALYZE = API_HOST != null ? API_HOST + "/collect/" : BuildConfig.DATA_ANALYZE;

    /**
     * 网页登录密钥的前缀（真实值不在代码库中）
     */
    public static String preEncrypt = "<PRE_ENCRYPT>";

    private static final DisplayImageOptions OPTIONS = options(new ColorDrawable(0xFFEEEEEE)).build();
    private static final DisplayImageOptions OPTIONS_NO_DEFAULT = options(null).build();
    private static final DisplayImageOptions OPTIONS_HEAD = options(new ColorDrawable(0xFFDDDDDD))
            .displayer(new CircleBitmapDisplayer()).build();
    private static final DisplayImageOptions OPTIONS_TRANSPARENT = options(new ColorDrawable(Color.TRANSPARENT)).build();

    public interface OnLoadBytes {
        void onLoadBytesOk(byte[] bytes);
    }

    public interface LoadEndCallBackBitmap {
        /**
         * 加载失败时 bitmap 为 null
         */
        void callback(Bitmap bitmap);
    }

    /**
     * 公共参数：user_id（url 里没有时）、user_hash、版本号和平台
     */
    public static String parmsAddString(Context context, boolean urlHasUserId) {
        // Every part starts with '&', so the result must follow an existing query. For example,
        // with urlHasUserId false it yields "&user_id=U&user_hash=H&version=V&platform=android";
        // with true the user_id part is left out so the id is not sent twice.
        StringBuilder sb = new StringBuilder();
        if (!urlHasUserId) {
            sb.append("&user_id=").append(MainApp.getAppInstance().getUser_id());
        }
        sb.append("&user_hash=").append(JsonRequest.getParamsUserHash());
        sb.append("&version=").append(BuildConfig.VERSION_NAME);
        sb.append("&platform=android");
        return sb.toString();
    }

    /**
     * Shared base for the four option sets: one drawable covers loading, an empty URI and failure,
     * and images are cached both in memory and on disk.
     */
    private static DisplayImageOptions.Builder options(ColorDrawable placeholder) {
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true);
    }

    /**
     * 商品图，加载中与失败时显示浅灰底
     */
    public static void loadUrlImage(String url, ImageView imageView) {
        loadUrlImage(url, imageView, null);
    }

    public static void loadUrlImage(String url, ImageView imageView, SimpleImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, OPTIONS, listener);
    }

    /**
     * 角标等叠加图，不显示底图
     */
    public static void loadUrlImage2(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, OPTIONS_NO_DEFAULT);
    }

    /**
     * 头像，圆形显示
     */
    public static void loadUrlImage3(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, OPTIONS_HEAD);
    }

    /**
     * 图标，加载中透明
     */
    public static void transparentImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, OPTIONS_TRANSPARENT);
    }

    /**
     * 加载完成后把图片交给 callBack
     */
    public static void urlImage(String url, ImageView imageView, final LoadEndCallBackBitmap callBack) {
        // Uses OPTIONS, so the light-grey placeholder still shows. callBack receives the bitmap on
        // success and null on failure. A cancelled load calls neither, so a caller waiting on the
        // callback may never hear back.
        ImageLoader.getInstance().displayImage(url, imageView, OPTIONS, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callBack.callback(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callBack.callback(null);
            }
        });
    }
}
