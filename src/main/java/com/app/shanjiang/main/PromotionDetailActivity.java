/*
 * Hosts a CustomWebView that loads a URL from the intent. The title is either fixed by the intent
 * or follows the page. An optional share button asks the page for its share content. Back presses
 * walk the web history before closing. Results from login, camera and gallery return through
 * onActivityResult. They are passed to the web view, or to the pending file-upload callback held
 * by MainApp.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.ui.CustomWebView;

import java.io.File;

/**
 * 进入 WebView 的公共界面：打开 PromotionDetailActivity_activeUrl 的页面，页面经 sdjj:// 调起应用（见 CustomWebView）。
 * 标题取自 PromotionDetailActivity_title，没有时取页面标题；WebviewActivity_isShare 为 1 时显示分享
 */
public class PromotionDetailActivity extends SwipeBackBaseActivity {

    /** 与 CustomWebView 的请求码一致：登录、拍照、相册 */
    private static final int REQ_LOGIN = 100;
    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;

    private CustomWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        webView = (CustomWebView) findViewById(R.id.gs_webview);
        final TextView titleTv = (TextView) findViewById(R.id.title_tv);
        String title = getIntent().getStringExtra("PromotionDetailActivity_title");
        // A missing or empty title makes the header follow the page title reported by the web view
        // instead.
        if (TextUtils.isEmpty(title)) {
            webView.setOnWebtitle(new CustomWebView.TitleOnListener() {
                @Override
                public void setWebViewTitle(String title) {
                    titleTv.setText(title);
                }
            });
        } else {
            titleTv.setText(title);
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the int value 1 shows the button; an absent extra reads as the default 0 and keeps
        // it hidden.
        if (getIntent().getIntExtra("WebviewActivity_isShare", 0) == 1) {
            View share = findViewById(R.id.btn_share);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 页面收到后以 sdjj://share 带上它的分享内容
                    webView.invokeWap("share", null, null);
                }
            });
        }
        String url = getIntent().getStringExtra("PromotionDetailActivity_activeUrl");
        // Without a URL nothing is loaded and the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 先在页面里后退，退到第一页再关闭
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 页面统计：网页以 sdjj://pageCode 报的当前页面
     */
    @Override
    public String getCurrentPageCode() {
        // Returns null if asked before onCreate has assigned the web view.
        return webView == null ? null : webView.getWebCurrentPageCode();
    }

    /**
     * 网页的分享没有特定来源（ShareSource 只分出商品详情的砍价购）
     */
    public ShareDialog.ShareSource getShareSource() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainApp app = MainApp.getAppInstance();
        // Only a successful login updates the page's login status; a cancelled login leaves it as
        // it was.
        if (requestCode == REQ_LOGIN) {
            if (resultCode == RESULT_OK) {
                webView.setLoginStatus(true);
            }
        } else if ((requestCode == REQ_CAMERA || requestCode == REQ_CHOOSE) && app.getmUploadMessage() != null) {
            // 把拍的照片或选的图片交回页面的 file 输入框，取消时交回 null
            Uri uri = null;
            if (resultCode == RESULT_OK) {
                if (requestCode == REQ_CAMERA) {
                    // Even with RESULT_OK, the camera URI is passed on only if a file exists at
                    // the app's image path; otherwise the page receives null.
                    uri = new File(app.getImagePath()).exists() ? app.getCameraUri() : null;
                } else if (data != null) {
                    uri = data.getData();
                }
            }
            ValueCallback<Uri> upload = app.getmUploadMessage();
            // The callback is cleared before it is invoked, so this path answers it at most once
            // and a later chooser can register a new one.
            app.setmUploadMessage(null);
            upload.onReceiveValue(uri);
        }
    }
}
