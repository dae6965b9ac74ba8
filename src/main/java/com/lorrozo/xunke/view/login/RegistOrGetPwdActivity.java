/*
 * Drives one screen that handles phone-number registration, password reset and password change,
 * with the mode chosen from intent extras in onCreate. getIdentify checks whether the entered
 * number is known, then either shows a dialog or calls getYzm, which requests an SMS code and runs
 * a 60-second countdown on the code button. register reads all three fields, checks the code with
 * the server and, only if it passes, either registers or sets the new password. The fields user,
 * yzm, pwd and failStr carry state between these steps, and onDestroy stops the countdown.
 */
package com.lorrozo.xunke.view.login;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.comm.core.utils.CommonUtils;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityRegistBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.MD5Util;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.me.AgreeActivity;
import com.lorrozo.xunke.view.me.SettingActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *注册或者找回密码
 */
public class RegistOrGetPwdActivity extends BaseActivity {

    /**
     * Inflated layout binding; onCreate also hands its toolbar, root, phone field and itself to
     * the base-class fields.
     */
    ActivityRegistBinding registBinding;
    Button registerOk;

    /**
     * Defaults to registration mode and is overwritten from the "isRegist" extra, which also
     * defaults to true when absent.
     */
    boolean isRegist = true;
    /**
     * Only read from the intent when not registering, so it stays false in registration mode.
     */
    boolean isModifyPwd = false;
    /**
     * Filled from the text fields by getIdentify and register; getYzm sends whatever user holds,
     * so getIdentify must set it first.
     */
    String user = "", yzm = "", pwd = "";
    ZoxUserManager zoxUserManager = null;
    private int sum = 60;
    /**
     * Kept so onDestroy can stop the countdown before the activity goes away.
     */
    private Subscription countdownSubscription;

    /**
     * Set once per mode in onCreate and shown for every failed result or error in register.
     */
    String failStr = "";

    /**
     * Created on first use and then reused, with its text and confirm action replaced on each
     * call.
     */
    SweetAlertDialog registerDialog = null;

    /**
     * Passed to showRegisterDialog to pick what the confirm button does.
     */
    final int SHOW_TYPE_LOGIN = 1;
    final int SHOW_TYPE_REGISTER = 2;
    final int SHOW_TYPE_OTHER = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registBinding = DataBindingUtil.setContentView(this, R.layout.activity_regist);
        mainToolBar = registBinding.activityRegistToolbar;
        mainView = registBinding.getRoot();
        mainEdit = registBinding.telTxt;
        mainDataBinding = registBinding;
        registerOk = registBinding.registerOk;
        Intent intent = getIntent();
        // A missing extra gives true, so a plain launch opens the registration form.
        isRegist = intent.getBooleanExtra("isRegist",true);
        zoxUserManager = new ZoxUserManager();

        if (isRegist){
            mainToolBar.setTitle("手机号注册");
            failStr = "注册失败";
        }else {
            isModifyPwd = intent.getBooleanExtra("isModifyPwd",false);
            if(isModifyPwd){
                mainToolBar.setTitle("修改密码");
                failStr = "修改密码失败";
            }else{
                mainToolBar.setTitle("忘记密码");
                failStr = "密码重置失败";
            }
            // Reset and change modes relabel the submit button and hide the agreement row, which
            // only matters when registering.
            registerOk.setText("完成");
            registBinding.xieyiLi.setVisibility(View.GONE);
        }
    }

    /**
     * Disables and dims the code button, starts the countdown, then requests the code; the
     * countdown runs whether or not the request succeeds.
     */
    public void getYzm() {
        registBinding.getIdentify.setEnabled(false);
        registBinding.getIdentify.setAlpha(0.5f);
        try {
            // take(60) keeps ticks 0 to 59, so the label reads 60 - aLong: tick 0 shows "60秒" and
            // tick 59 gives 1, where the button is re-enabled and its label reset at once, so "1秒"
            // is never left showing.
            countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(60)
                .subscribe((aLong) -> {
                    long currInt = 60 - aLong;
                    registBinding.getIdentify.setText(currInt + "秒");
                    if (currInt == 1) {
                        registBinding.getIdentify.setEnabled(true);
                        registBinding.getIdentify.setText(R.string.get_yzm);
                        registBinding.getIdentify.setAlpha(1f);
                    }
                },throwable -> {
                    Log.e("throwable" + getClass().getName(), "错误");
                });

            // The reply only decides which toast appears; the countdown is not stopped on failure.
            Observable<Boolean> observable = zoxUserManager.getYzm(user);
            observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe((isSuccess) -> {
                if (isSuccess) {
                    Toast.makeText(this, "验证码已发送至您的手机", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            },throwable -> {
                Log.e("throwable" + getClass().getName(), "错误");
                Toast.makeText(this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            });
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            Toast.makeText(this, "请打开网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 得到验证码
     */
    public void getIdentify(View v) {
        // Appending "" turns the CharSequence (or null) into a String.
        user = registBinding.telTxt.getText() + "";
        // Only the length is checked: any 11 characters pass, digits or not.
        if (!StringUtil.isEmptyStr(user) && user.length() == 11) {
            try {
                zoxUserManager.checkRegister(user)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((errCode) -> {
                        // In register mode RESULT_OK stops the flow with a dialog offering login,
                        // while in reset or change mode it is the case that goes on to send a
                        // code; any other code does the reverse, and that case shows the "not
                        // registered yet" dialog.
                        if (errCode == ErrCode.RESULT_OK) {
                            if(isRegist) {
                                showRegisterDialog("欢迎你加入寻客大家庭!", "立即登录", SHOW_TYPE_LOGIN);
                            }else{
                                getYzm();
                            }
                        } else {
                            if (isRegist) {
                                getYzm();
                            } else {
                                showRegisterDialog("你还没注册哦!", "立即注册", SHOW_TYPE_REGISTER);
                            }
                        }
                    },throwable -> {
                        Log.e("throwable" + getClass().getName(), "错误");
                    });
            } catch (NetworkErrorException e) {
                e.printStackTrace();
                hideProgressDialog();
                Toast.makeText(this, "请打开网络", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "输入有误", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 用户协议
     */
    public void userAgreement(View v){
        // Opens the agreement screen with the same slide-in animation used elsewhere here.
        startActivity(new Intent(this, AgreeActivity.class));
        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }

    /**
     * 注册
     */
    public void register(View v) {
        // The phone number is read again here, so an edit made after requesting the code is what
        // gets sent.
        user = registBinding.telTxt.getText() + "";
        yzm = registBinding.identifyTxt.getText() + "";
        pwd = registBinding.pwdTxt.getText() + "";
        // Only emptiness is checked; the length rule from getIdentify is not repeated.
        if (!StringUtil.isEmptyStr(user) && !StringUtil.isEmptyStr(pwd)
            && !StringUtil.isEmptyStr(yzm)) {
            // Each result and error path below hides this dialog again.
            showProgressDialog("请稍后……");
            try {
                // Only the MD5 of the trimmed password is sent; the phone and code are sent
                // untrimmed.
                String Password = MD5Util.MD5(pwd.trim());
                // The code check runs first, and register or getBackPwd is called only if it
                // returns true, so a wrong code never reaches them.
                zoxUserManager.checkYzm(user, yzm).observeOn(AndroidSchedulers.mainThread())
                .subscribe((success) -> {
                    if (success) {
                        if (isRegist) {
                            try {
                                // Only phone, hashed password and code are supplied; every other
                                // field goes as an empty string.
                                zoxUserManager.register(user, Password, yzm, "", "", "", "", "", "",
                                        "", "", "", "")
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((isSucess) -> {
                                            // On success the phone number goes to LoginActivity as
                                            // "userName" and this screen closes.
                                            if (isSucess) {
                                                hideProgressDialog();
                                                Intent intent = new Intent(this, LoginActivity.class);
                                                intent.putExtra("userName", user);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.push_left_in,
                                                        R.anim.push_left_out);
                                                finish();
                                            } else {
                                                hideProgressDialog();
                                                Toast.makeText(this, failStr,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        },throwable -> {
                                            Log.e("throwable" + getClass().getName(), "错误");
                                            hideProgressDialog();
                                            Toast.makeText(this, failStr,
                                                    Toast.LENGTH_SHORT).show();
                                        });
                            } catch (NetworkErrorException e) {
                                e.printStackTrace();
                                hideProgressDialog();
                                showSnakBar("请打开网络");
                            }
                        } else {
                            try {
                                zoxUserManager.getBackPwd(user, yzm, Password)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((isGet) -> {
                                            // Hidden once up front so both the success and failure
                                            // outcomes below are covered.
                                            hideProgressDialog();
                                            if (isGet) {
                                                // A changed password ends the session: it clears the
                                                // in-memory user, the stored user and the community
                                                // cache, opens StartActivity and calls
                                                // BaseData.removeActivityState for MainActivity and
                                                // SettingActivity.
                                                if (isModifyPwd) {
                                                    ///改密码
                                                    BaseData.currUser = null;
                                                    UserSharedManager.getUserSharedManager()
                                                            .removeUser();
                                                    CommonUtils.cleanCurrentUserCache(this);
                                                    startActivity(new Intent(this,StartActivity.class));
                                                    BaseData.removeActivityState(
                                                            MainActivity.class.getName());
                                                    BaseData.removeActivityState(
                                                            SettingActivity.class.getName());
                                                    finish();
                                                } else {
                                                    //找回密码
                                                    showRegisterDialog("您的密码重置成功",
                                                            "立即登录", SHOW_TYPE_OTHER);
                                                }
                                            } else {
                                                Toast.makeText(this, failStr, Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        },throwable -> {
                                            hideProgressDialog();
                                            Toast.makeText(this, failStr, Toast.LENGTH_SHORT)
                                                    .show();
                                        });
                            } catch (NetworkErrorException e) {
                                e.printStackTrace();
                                hideProgressDialog();
                                showSnakBar("请打开网络");
                            }
                        }
                    } else {
                        // The code check returned false, so nothing is sent to register or reset.
                        hideProgressDialog();
                        showSnakBar("验证码有误");
                    }
                },throwable -> {
                    Log.e("throwable" + getClass().getName(), "错误");
                    hideProgressDialog();
                    Toast.makeText(this, failStr, Toast.LENGTH_SHORT).show();
                });
            } catch (NetworkErrorException e) {
                e.printStackTrace();
                hideProgressDialog();
                showSnakBar("请打开网络");
            }
        } else {
            showSnakBar("输入有误");
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the ticker so no later tick updates the binding of a destroyed activity.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();

    }

    /**
     * Because the dialog is shared, the title and cancel text are set once and the content,
     * confirm text and listener are replaced per call.
     */
    private void showRegisterDialog(String text, String comText, int type){
        if (registerDialog == null){
            registerDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            registerDialog.setTitleText("你好");
            registerDialog.setCancelText("取消");

        }
        registerDialog.setContentText(text);
        registerDialog.setConfirmText(comText);
        // The lambda captures this call's type, so a reused dialog runs the action of its latest
        // caller.
        registerDialog.setConfirmClickListener((dialog)->{
            switch (type){
                case SHOW_TYPE_LOGIN:
                    finish();
                    break;
                // The new instance gets no extras, so it opens in registration mode; this screen
                // closes and LoginActivity is passed to BaseData.removeActivityState.
                case SHOW_TYPE_REGISTER:
                    startActivity(new Intent(this, RegistOrGetPwdActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                    BaseData.removeActivityState(LoginActivity.class.getName());
                    break;
                case SHOW_TYPE_OTHER:
                    finish();
                    break;
            }
        });
        registerDialog.show();
    }
}
