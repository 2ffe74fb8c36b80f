/*
 * Fetches the personal center configuration for an activity, stores the whole response in the
 * MainApp instance and passes its links to a listener. The listener should be set before the
 * response arrives, because the handler reads the field at that time.
 */
package com.app.shanjiang.util;

import android.app.Activity;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.CenterConfBean;
import com.app.shanjiang.model.PersonalLinkBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;

import java.util.List;

/**
 * 加载个人中心的入口配置，存入 MainApp 并交给监听者
 */
public class PersonalLinkUtils {

    public interface OnLoadDataListener {
        void execute(List<PersonalLinkBean> links);
    }

    private final Activity activity;
    /**
     * The listener is optional; when it is null, the response is still saved to MainApp.
     */
    private OnLoadDataListener onLoadDataListener;

    private PersonalLinkUtils(Activity activity) {
        this.activity = activity;
    }

    public static PersonalLinkUtils newInstance(Activity activity) {
        return new PersonalLinkUtils(activity);
    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    public void loadCenterConf() {
        JsonRequest.get(activity, JsonRequest.HOST + "m=Users&a=centerConf",
                new FastJsonHttpResponseHandler<CenterConfBean>(activity, CenterConfBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, CenterConfBean responce) {
                        // A failed or null response leaves the links stored in MainApp unchanged
                        // and does not call the listener.
                        if (responce != null && responce.success()) {
                            MainApp.getAppInstance().setConfLinks(responce);
                            if (onLoadDataListener != null) {
                                onLoadDataListener.execute(responce.getLinks());
                            }
                        }
                    }
                });
    }
}
