// Stand-in for the app's payment service (the pay SDKs behind it are not rebuilt): every payment
// answers unpaid, on the main thread.
package com.app.shanjiang.pay;

import android.app.Activity;

public class PayService {

    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    public static void pay(Activity activity, String orderNo, String amount, String paymentId, final PayCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(false);
            }
        });
    }
}
