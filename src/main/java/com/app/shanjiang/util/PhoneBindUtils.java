/*
 * Extracts the extension from customer-service phone strings and asks the server to bind the
 * user's phone to an extension before a call. isExtPhone just tests getExtPhoneCode's result
 * against null.
 */
package com.app.shanjiang.util;

import android.content.Context;

import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;

/**
 * 客服分机号：形如 "4001234567,8001" 或 "4001234567转8001"，分机号在分隔符之后
 */
public class PhoneBindUtils {

    /**
     * This is a regex character class matching a comma, a full-width comma, 转 or #.
     */
    private static final String EXT_SEPARATOR = "[,，转#]";

    public static boolean isExtPhone(String phone) {
        return getExtPhoneCode(phone) != null;
    }

    /**
     * 分机号；不是分机号码时为 null
     */
    public static String getExtPhoneCode(String phone) {
        if (phone == null) {
            return null;
        }
        // A limit of 2 splits only at the first separator. For example, "4001234567,8001,9" leaves
        // "8001,9", which is not all digits, so the result is null. "400#" leaves an empty part,
        // which also gives null.
        String[] parts = phone.split(EXT_SEPARATOR, 2);
        if (parts.length == 2 && parts[1].trim().matches("[0-9]+")) {
            return parts[1].trim();
        }
        return null;
    }

    /**
     * 拨打客服分机前，把用户手机号绑定到分机号，客服接听时可认出用户
     */
    public static void requestBindPhone(Context context, String userPhone, String extCode, String phone) {
        // The values go into the query string exactly as given.
        String url = JsonRequest.HOST + "m=Other&a=bindPhone&mobile=" + userPhone + "&ext_code=" + extCode + "&phone=" + phone;
        // The response is ignored, so the caller gets no signal that the bind succeeded or failed.
        JsonRequest.get(context, url, new FastJsonHttpResponseHandler<BaseResponce>(context, BaseResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
            }
        });
    }
}
