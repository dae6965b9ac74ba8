/*
 * Payment screen for a chosen package. onCreate binds the stored user to the layout and reads the
 * "type", "price" and "fwtcId" extras from the launching intent. It shows the type and the price,
 * and keeps price and fwtcId in fields. The two click handlers pass those fields to PayManager's
 * getWxPay or getZfbpay.
 */
package com.lorrozo.xunke.view.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityPaymentBinding;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.PayManager;
import com.lorrozo.xunke.view.base.BaseActivity;

public class PaymentActivity extends BaseActivity {
    ActivityPaymentBinding activityPaymentBinding = null;

    PayManager paymanage;
    /**
     * The empty defaults are replaced in onCreate by the intent extras, which are null if the
     * caller did not supply them.
     */
    String price = "";
    String fwtcId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPaymentBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        mainToolBar = activityPaymentBinding.activityPaymentToolbar;
        mainView = activityPaymentBinding.getRoot();
        mainDataBinding = activityPaymentBinding;
        XunKeUser xunKeUser = UserSharedManager.getUserSharedManager().getUser();
        activityPaymentBinding.setUser(xunKeUser);
        Intent intent = getIntent();
        String typeStr = intent.getStringExtra("type");
        price = intent.getStringExtra("price");
        fwtcId = intent.getStringExtra("fwtcId");
        activityPaymentBinding.activityPaymentTv.setText(typeStr);
        // Shows the price string as given with a currency suffix, so "99" is displayed as "99元".
        activityPaymentBinding.activityPaymentMoney.setText(price + "元");
        paymanage = new PayManager();
    }


    /**
     * Takes a View so that it fits the click-handler form. Payment uses the price and fwtcId
     * captured in onCreate.
     */
    public void wxPay(View v) {
        paymanage.getWxPay(this, price, fwtcId);
    }


    public void alipayPay(View v) {
        paymanage.getZfbpay(this, price, fwtcId);
    }


}
