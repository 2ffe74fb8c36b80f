/*
 * Turns a text HTTP response into an object of the given class with fastjson, and drives an
 * optional loading view or dialog around the request. onStart shows the view, hiding its timeout
 * image, and shows the dialog. onSuccess parses only a non-empty body with status 200 and passes
 * the result, or null, to the abstract typed onSuccess. It then waits loadingTime ms before hiding
 * the view and dismissing the dialog. onFailure waits 100 ms, switches the view to its failure
 * page and dismisses the dialog; all delayed UI work goes through the shared static uiHandler.
 */
package com.app.shanjiang.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ant.liao.GifView;
import com.app.shanjiang.R;
import com.app.shanjiang.ui.CustomClipLoading;
import com.loopj.android.http.TextHttpResponseHandler;
import com.orhanobut.logger.Logger;

import org.apache.http.Header;

/**
 * 将返回的JSON字符串解析为T，并控制加载视图和对话框
 *
 * @param <T>
 */
public abstract class FastJsonHttpResponseHandler<T> extends TextHttpResponseHandler {
    private final Class<T> mClazz;// 用于获取解析String得到Class
    private Context context;
    /**
     * Shared by all instances and created when the class loads with the no-argument Handler
     * constructor, so it posts to the looper of the thread that first loads this class.
     */
    private static Handler uiHandler = new Handler();
    private Dialog dialog;
    private View view;
    private DataEncoder encoder;

    /**
     * Delay in ms before the success path hides the loading view and dialog; onFailure uses a
     * fixed 100 ms instead.
     */
    private int loadingTime = 100;

    public FastJsonHttpResponseHandler(Context context, Class<T> clazz) {
        super();
        mClazz = clazz;
        this.context = context;
        this.encoder = new DataEncoderImpl();
    }

    /**
     * Each constructor sets at most one of dialog or view, so a handler drives either a dialog or
     * a loading view, never both.
     */
    public FastJsonHttpResponseHandler(Context context, Class<T> clazz, Dialog dialog) {
        super();
        mClazz = clazz;
        this.dialog = dialog;
        this.context = context;
        this.encoder = new DataEncoderImpl();
    }

    public FastJsonHttpResponseHandler(Context context, Class<T> clazz, View view) {
        super();
        mClazz = clazz;
        this.view = view;
        this.context = context;
        this.encoder = new DataEncoderImpl();
    }

    public void setLoadingTime(int time) {
        loadingTime = time;
    }

    /**
     * Receives null when the body is empty, the status is not 200, or parsing threw, so
     * implementations must handle a null response.
     */
    public abstract void onSuccess(int statusCode, Header[] headers, T response);

    @Override
    public void onStart() {
        if (view != null) {
            // Clears a timeout image left visible by an earlier failure, so a repeated request
            // shows the loading state again.
            ImageView timeoutView = (ImageView) view.findViewById(R.id.text_Timeout);
            if (timeoutView != null) {
                timeoutView.setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * 网络请求有问题时会出现的程序
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable e) {
        Logger.e("onFailure->responseString" + responseString);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFailurePage();
                if (dialog != null) {
                    dialog.dismiss();
                    // Nulling the dialog turns any later dismiss from this handler into a no-op,
                    // since both dismiss paths check for null first.
                    dialog = null;
                }
            }
        }, 100);
    }

    private GifView gifView;

    public void showFailurePage() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // When the view is not a CustomClipLoading the cast throws and is ignored; the rest of
            // the failure page is still set up.
            try {
                ((CustomClipLoading) view).stop();
            } catch (Exception e) {
            }
            ImageView timeoutView = (ImageView) view.findViewById(R.id.text_Timeout);
            if (timeoutView != null) {
                timeoutView.setVisibility(View.VISIBLE);
                // Tapping anywhere on the view then calls onFailureClick, which does nothing
                // unless a subclass overrides it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFailureClick();

                    }
                });

            }
            // Hides the progress image and its background so that only the timeout image remains
            // visible.
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_progress);
            imageView.setVisibility(View.GONE);
            imageView = (ImageView) view.findViewById(R.id.progress_bg);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求有数据时
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        T response = null;
        // Example: status 200 with body "{}" is parsed, while status 204 or an empty body skips
        // parsing and leaves response null.
        if (!TextUtils.isEmpty(responseString) && statusCode == 200) {
            try {
                response = JSON.parseObject(responseString, mClazz);
            } catch (Exception e) {
                Logger.e(e, e.getMessage());
            }
        }
        // Called right away, before cleanup is scheduled, and also when parsing failed, so
        // subclasses see every successful request.
        onSuccess(statusCode, headers, response);
        // Cleanup waits loadingTime ms (100 by default), so the loading view stays up that long
        // after the response arrives.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                    try {
                        ((CustomClipLoading) view).stop();
                    } catch (Exception e) {
                    }
                }
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                        dialog = null;
                    } catch (Exception e) {
                        Logger.e("FastJsonHttpResponseHandler dialog dimiss error " + e.getMessage(), e);
                        e.printStackTrace();
                    }
                }
            }
        }, loadingTime);
    }

    /**
     * Hook for taps on the failure page; empty by default.
     */
    public void onFailureClick() {

    }
}
