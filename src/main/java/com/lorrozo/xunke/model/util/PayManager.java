/*
 * Starts a WeChat or Alipay payment through PayTask, with this object as the callback. When
 * payment succeeds, it posts the order to the server for the current user, and once the server
 * accepts it, broadcasts ACTION_PAY_SUCCESS. A failed payment or a failed post only shows a toast.
 */
package com.lorrozo.xunke.model.util;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.pay.sdk.PayTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信/支付宝支付: 支付成功后向服务器提交订单, 再广播 PAY_SUCCESS_XK
 */
public class PayManager implements PayTask.PayCallback {

    public static final String ACTION_PAY_SUCCESS = "PAY_SUCCESS_XK";

    /**
     * Each pay call overwrites these, because onPayResult does not carry them; one instance
     * therefore tracks one payment at a time.
     */
    String price = "";
    String fwtcId = "";

    public void getWxPay(Activity a, String price, String fwtcId) {
        pay(a, PayTask.CHANNEL_WX, price, fwtcId);
    }

    public void getZfbpay(Activity a, String price, String fwtcId) {
        pay(a, PayTask.CHANNEL_ALIPAY, price, fwtcId);
    }

    private void pay(Activity a, String channel, String price, String fwtcId) {
        this.price = price;
        this.fwtcId = fwtcId;
        PayTask.pay(a, channel, price, fwtcId, this);
    }

    @Override
    public void onPayResult(String channel, boolean paid, String message) {
        // A failed payment shows the SDK message, or a default text when that message is empty.
        if (!paid) {
            Toast.makeText(ApplicationBase.getApplication(), StringUtil.isEmptyDefault(message, "支付失败"), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Needs BaseData.currUser to be set. The request runs on an io thread, and its results
            // come back on the main thread, where the broadcast or toast is made.
            RetrofitManager.getRetrofitManager().getZhRetrofitManager()
                    .getPay(BaseData.currUser.MinUid, BaseData.getUserName(), price, "123456", channel, fwtcId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(body -> ApplicationBase.getApplication().sendBroadcast(new Intent(ACTION_PAY_SUCCESS)),
                            throwable -> Toast.makeText(ApplicationBase.getApplication(), "支付结果提交失败,请联系客服", Toast.LENGTH_LONG).show());
        } catch (NetworkErrorException e) {
            // A NetworkErrorException while building the call is only printed, so neither a
            // broadcast nor a toast follows.
            e.printStackTrace();
        }
    }
}
