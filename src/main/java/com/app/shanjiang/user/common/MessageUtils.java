/*
 * Gets the unread total from the server and turns counts into badge text. requestNoReadNumber
 * sends a GET and passes the parsed total to the caller's NoReadNumber callback, and getNumber
 * caps the text shown.
 */
package com.app.shanjiang.user.common;

import android.app.Activity;

import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;

/**
 * 未读消息数
 */
public class MessageUtils {

    public interface NoReadNumber {
        void result(int pageTotal);
    }

    /**
     * 未读消息数的应答：消息与客服会话的未读总数
     */
    public static class NoReadResponce extends BaseBean {
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public void requestNoReadNumber(Activity activity, final NoReadNumber noReadNumber) {
        JsonRequest.get(activity, JsonRequest.HOST + "m=Message&a=noReadNumber",
                new FastJsonHttpResponseHandler<NoReadResponce>(activity, NoReadResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, NoReadResponce responce) {
                        // A null or unsuccessful response never calls the callback, so callers
                        // keep whatever badge they already show.
                        if (responce != null && responce.success()) {
                            noReadNumber.result(responce.getTotal());
                        }
                    }
                });
    }

    /**
     * 角标文字：超过 99 显示 99+
     */
    public String getNumber(int count) {
        // Example: 99 gives "99" and 100 gives "99+"; zero and negatives pass through as plain
        // digits.
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
