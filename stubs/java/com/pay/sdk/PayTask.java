/*
 * Replaces the payment SDK (WeChat Pay / Alipay channels) that the app's PayManager starts.
 * Plain stand-in: it takes no money and always answers unpaid, through the callback the caller passes.
 */
package com.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayTask {

    public interface PayCallback {
        void onPayResult(String channel, boolean paid, String message);
    }

    public static final String CHANNEL_WX = "wx";
    public static final String CHANNEL_ALIPAY = "alipay";

    /**
     * Starts a payment of money for order on channel; the answer comes later on the main thread.
     */
    public static void pay(Activity activity, String channel, String money, String order, final PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(channel, false, "未完成支付"));
    }
}
