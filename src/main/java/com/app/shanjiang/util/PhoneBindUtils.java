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
        String[] parts = phone.split(EXT_SEPARATOR, 2);
        if (parts.length == 2 && parts[1].trim().matches("[0-9]+")) {
            return parts[1].trim();
        }
        return null;
    }

    /**
     * 拨打分机号前，把用户绑定的手机号与分机号登记到服务器，来电即转到该分机；应答不影响拨号
     */
    public static void requestBindPhone(Context context, String bindMobile, String ext, String phone) {
        JsonRequest.get(context, JsonRequest.HOST + "m=Other&a=bindPhone&mobile=" + bindMobile + "&ext=" + ext + "&phone=" + phone,
                new FastJsonHttpResponseHandler<BaseResponce>(context, BaseResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
                    }
                });
    }
}
