/*
 * Shows the VIP membership screen, fills its price list from a server JSON array, and lets the
 * user pick a plan that opens PaymentActivity with the plan's name, price and id. The price rows
 * carry their data in view tags that reNew splits apart again. A mobile number must be stored on
 * the shared current user before a plan can be bought; typing 11 characters saves it to the server
 * and to shared preferences. reNew registers a receiver the first time it runs, and onDestroy
 * unregisters it. When that receiver gets the success broadcast, it starts a 15-second countdown
 * dialog that asks the server to activate the VIP and then refreshes the bound user.
 */
package com.lorrozo.xunke.view.me;

import android.accounts.NetworkErrorException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityVipMemberBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.login.LoginManager;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipMemberActivity extends BaseActivity {

    /**
     * Countdown dialog shared by showNubDialog and showVipOpne; it is set back to null when the
     * success dialog is confirmed, so the next showNubDialog builds a fresh one.
     */
    private SweetAlertDialog nubDialog;

    /**
     * Registered lazily on the first reNew call and unregistered in onDestroy only if it was
     * created.
     */
    PayBroadCase payBroadCase;

    /**
     * Label put on every price row's action button; onCreate replaces it with the renewal text for
     * users who are already VIP, before any rows are built.
     */
    String temp = "开通";

    ActivityVipMemberBinding activityVipMemberBinding = null;

    XunKeUser xunKeUser = null;

    ZoxUserManager zoxUserManager = null;

    /**
     * Set by onTextChanged and read by afterTextChanged on the same edit, so afterTextChanged only
     * acts on edits the watcher flagged.
     */
    boolean hasChange = false;

    SysUtil sysUtil = new SysUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityVipMemberBinding= DataBindingUtil.setContentView(VipMemberActivity.this, R.layout.activity_vip_member);

        mainToolBar = activityVipMemberBinding.activityVipMemberToolbar;

        mainView = activityVipMemberBinding.getRoot();

        mainDataBinding = activityVipMemberBinding;

        // The stored user must be non-null here, since isVip is called on it below without a
        // check.
        xunKeUser = UserSharedManager.getUserSharedManager().getUser();

        activityVipMemberBinding.setUser(xunKeUser);

        zoxUserManager = new ZoxUserManager();

        if(xunKeUser.isVip()){
            temp = "续费";
        }

        //开通价格信息
        try {
            // getVipPriceList can throw NetworkErrorException before any request runs; that is
            // caught below and shown as a toast, while a failure in the stream only logs.
            new ZoxUserManager().getVipPriceList().observeOn(AndroidSchedulers.mainThread())
                    .subscribe((s)->{
                        if(s != null){
                            try {

                                JSONArray arrayData = (JSONArray)s;

                                // Each JSON object becomes one inflated row. The loop stops at
                                // length() - 1, so an array of 4 objects yields rows for indexes 0
                                // to 2.
                                for(int i=0;i<arrayData.length() - 1;i++){
                                    View v = LayoutInflater.from(this).inflate(R.layout.activity_vip_item, null);
                                    TextView tvTxt = (TextView)v.findViewById(R.id.activity_vip_item_tv);
                                    TextView nowMoneyTV = (TextView)v.findViewById(R.id.now_vip_money_tv);
                                    TextView oldMoneyTV = (TextView)v.findViewById(R.id.old_vip_money_tv);

                                    TextView openOrReNew = (TextView)v.findViewById(R.id.activity_vip_item_open);

                                    tvTxt.setText(arrayData.getJSONObject(i).getString("FWFS_Name"));
                                    nowMoneyTV.setText("￥" + arrayData.getJSONObject(i).getString("JHPrice"));

                                    oldMoneyTV.setText(arrayData.getJSONObject(i).getString("NormalSalePrice"));
                                    // Overwrites the paint flags, so the old price is drawn struck
                                    // through and anti-aliased while any other flags are cleared.
                                    oldMoneyTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );

                                    openOrReNew.setText(temp);
                                    String fwfsId = arrayData.getJSONObject(i).getString("FWFS_ID");
                                    // The tag packs name, price and id joined by '&', the format
                                    // that reNew splits. For example, "Year&98&7" gives type
                                    // "Year", price "98" and fwtcId "7".
                                    openOrReNew.setTag(arrayData.getJSONObject(i).getString("FWFS_Name") + "&" + arrayData.getJSONObject(i).getString("JHPrice") + "&" + fwfsId);

                                    activityVipMemberBinding.activityVipMemberPrice.addView(v);

                                }

                                // Reached only if every row parsed. A JSON error jumps to the
                                // catch, which leaves the rows added so far but keeps the panel's
                                // visibility unchanged.
                                activityVipMemberBinding.activityVipMemberPrice.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        Log.e("throwable" + this.getClass().getName(),"错误");
                    })
            ;
        }catch (NetworkErrorException e) {
            e.printStackTrace();
            Toast.makeText(this,"请打开网络",Toast.LENGTH_SHORT).show();
        }
        activityVipMemberBinding.activityVipMemberMobile.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Flags an edit when start differs from before. For example, typing at position 5
                // with nothing replaced gives start 5 and before 0, so it is flagged; replacing
                // one character at position 1 gives 1 and 1, so it is not.
                hasChange = start == before ? false : true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (hasChange) {
                    String nuber = editable.toString().trim();
                    // Only an exact 11-character trimmed value is saved; at that point the
                    // keyboard call passes false, the opposite of reNew's call.
                    if (nuber.length() == 11) {
                        sysUtil.changeKeyBoard(activityVipMemberBinding.activityVipMemberMobile,false);
                        BaseData.currUser.setMobile(nuber);
                        saveXunkeUser();
                    }
                }
            }
        });

        activityVipMemberBinding.activityVipNoticeT.setOnClickListener((view)->{
            skipQQ();
        });

        // Returning true consumes the long press, so the click handler that opens QQ does not also
        // run.
        activityVipMemberBinding.activityVipNoticeT.setOnLongClickListener((view)->{
            //获取剪贴板管理器：
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText("100000001");
            Toast.makeText(this,"微信号复制成功",Toast.LENGTH_SHORT).show();
            return true;
        });

    }

    public void skipQQ(){
        // The chat URI is only fired when the QQ package is installed, so the ACTION_VIEW intent
        // has an app to handle it.
        boolean isInstall = sysUtil.isApkInstalled(this,"com.tencent.mobileqq");
        if(isInstall){
            String url11="mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url11));
            startActivity(intent);
        }else{
            Toast.makeText(this,"请您先安装手机QQ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound to each price row's action button, whose tag must hold the three '&'-joined fields; a
     * name or price containing '&' would shift the split indexes.
     */
    public void reNew(View v){
        String mobileTxt = activityVipMemberBinding.activityVipMemberMobile.getText().toString();

        // The stored mobile is checked first, so the length check on the field runs only once a
        // number has been saved by the text watcher.
        if(StringUtil.isEmptyStr(BaseData.currUser.getMobile())){
            activityVipMemberBinding.activityVipMemberMobile.requestFocus();
            sysUtil.changeKeyBoard(activityVipMemberBinding.activityVipMemberMobile,true);
        }else if(StringUtil.isEmptyStr(mobileTxt) || mobileTxt.length() != 11){
            activityVipMemberBinding.activityVipMemberMobile.requestFocus();
            sysUtil.changeKeyBoard(activityVipMemberBinding.activityVipMemberMobile,true);
            Toast.makeText(this,"格式错误",Toast.LENGTH_LONG).show();
        }else{
            //服务类型&金额&服务ID
            String[] strArray = v.getTag().toString().split("&");
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("price", strArray[1]);
            intent.putExtra("type", strArray[0]);
            intent.putExtra("fwtcId", strArray[2]);
            startActivity(intent);
        }

        // Runs on every path, including the validation failures, so the receiver is in place
        // before any payment can finish; the null check keeps it to a single registration.
        if (payBroadCase == null) {
            payBroadCase = new PayBroadCase();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("PAY_SUCCESS_XK");
            registerReceiver(payBroadCase, intentFilter);
        }

    }

    private void saveXunkeUser() {

        try {
            // updateUser may throw NetworkErrorException synchronously, before subscription;
            // otherwise the call runs on the io scheduler and the result is shown on the main
            // thread.
            zoxUserManager.updateUser(BaseData.currUser).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        Snackbar.make(activityVipMemberBinding.getRoot(), "修改成功", Snackbar.LENGTH_SHORT).show();
                        // The local copy is written only after the server accepts the change, so a
                        // failed update leaves shared preferences untouched.
                        UserSharedManager.getUserSharedManager().putUser(BaseData.currUser);

                    }, throwable -> {
                        Log.e("throwable" + this.getClass().getName(),"错误");
                        Snackbar.make(activityVipMemberBinding.getRoot(), "修改失败", Snackbar.LENGTH_SHORT).show();
                    })
            ;

        } catch (NetworkErrorException e) {
            Snackbar.make(activityVipMemberBinding.getRoot(), "修改失败", Snackbar.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    private void showVipOpne() {
        showNubDialog(this,"15");

        // 15秒倒计时，第11秒时请求开通VIP
        Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).take(15).subscribe(index -> {
            long pindex = (15 - index);
            if(nubDialog!=null){
                nubDialog.nubText.setText(pindex + "");
            }
            if(pindex == 11){
                try {
                    RetrofitManager.getRetrofitManager().getZxRetrofitManager().getVipParams(BaseData.getUserName(),"123456")
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(a->{
                                // dredgeVip parses the response body and is expected to update
                                // BaseData.currUser, whose end time and binding are read right
                                // after.
                                LoginManager.getLoginManager().dredgeVip((ResponseBody) a);
                                nubDialog.changeAlertType(2);
                                nubDialog.setContentText("会员到期时间：" + BaseData.currUser.getVipEndTime());
                                nubDialog.setConfirmText("确定");
                                nubDialog.setConfirmClickListener(dialog -> {
                                    if(nubDialog.isShowing()){
                                        nubDialog.dismiss();
                                    }
                                    // The dialog is cancelled and set to null so a later payment
                                    // success builds a new countdown dialog instead of reusing
                                    // this one.
                                    nubDialog.cancel();
                                    nubDialog = null;
                                });
                                activityVipMemberBinding.setUser(BaseData.currUser);
                            }, throwable -> {
                                Snackbar.make(mainView,"开通失败,联系客服", Snackbar.LENGTH_LONG)
                                        .setAction("反馈", view -> {
                                            String num = "4000000000";
                                            sysUtil.callPhone(this,num,false,null);
                                        }).show();
                            });
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }

            }else if(pindex == 1){
                if(nubDialog!=null && nubDialog.isShowing()){
                    nubDialog.changeAlertType(2);
                }
            }
        })
        ;
    }

    /**
     * Builds the dialog only once but re-shows it and resets its number on each call; it is made
     * non-cancelable on every call, so the user cannot dismiss it during the countdown.
     */
    private void showNubDialog(Context context, String nub){
        if(nubDialog == null){
            nubDialog = new SweetAlertDialog(context, 9);
            nubDialog.setContentText("正在为您办理,请稍候...");
            nubDialog.setNubText(nub);
        }
        if(!nubDialog.isShowing()){
            nubDialog.show();
        }
        nubDialog.setCancelable(false);

        nubDialog.nubText.setText(nub);
    }

    @Override
    protected void onDestroy() {
        if(payBroadCase != null){
            unregisterReceiver(payBroadCase);
        }
        super.onDestroy();
    }

    /**
     * An empty or missing tag does nothing; otherwise the tag becomes the URL fragment of the
     * intro page opened in BaseWebActivity.
     */
    public void vipClick(View view){
        String tag = (String)view.getTag();
        if(!StringUtil.isEmptyStr(tag)){
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("title", "VIP功能介绍");
            intent.putExtra("url", "http://www.app-host.example/update/VIPandroid.html#" + tag);
            startActivity(intent);
        }
    }

    /**
     * Inner class, so it can start the countdown on this activity directly; it ignores any action
     * other than the one registered in reNew.
     */
    class PayBroadCase extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("PAY_SUCCESS_XK".equals(action)) {
                showVipOpne();
            }
        }
    }

}
