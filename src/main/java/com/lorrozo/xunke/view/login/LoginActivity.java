/*
 * Drives the phone-number login screen, where the password field and the login button start
 * disabled and are unlocked step by step as the user types. Each time the password field gains
 * focus, the typed number is checked for registration, and only ErrCode.RESULT_OK keeps the login
 * button enabled. login() checks both fields, stores a phone-login flag and passes the credentials
 * to MainActivity with type "normal". findPwd opens the shared register/recover screen in recovery
 * mode.
 */
package com.lorrozo.xunke.view.login;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityLoginBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseEditTextChange;
import com.lorrozo.xunke.view.main.MainActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    ActivityLoginBinding loginBinding = null;
    SysUtil sysUtil = new SysUtil();
    String userName;
    String passWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any view is touched; the BaseActivity fields set next
        // point at the toolbar, the phone field and the main layout view.
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mainToolBar = loginBinding.activityLoginToolbar;
        mainEdit = loginBinding.telTxt;
        mainView = findViewById(R.id.activity_login_main);
        // Both controls start locked, so nothing can be submitted before a number and a password
        // have been typed.
        loginBinding.loginBtn.setEnabled(false);
        loginBinding.pwdTxt.setEnabled(false);
        // A non-empty userName extra prefills the phone field and unlocks the password field at
        // once, skipping the typing step.
        String tempUserName = getIntent().getStringExtra("userName");
        if (!StringUtil.isEmptyStr(tempUserName)) {
            loginBinding.telTxt.setText(tempUserName);
            loginBinding.pwdTxt.setEnabled(true);
        }
        loginBinding.telTxt.addTextChangedListener(new BaseEditTextChange(16) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String temp = editable.toString().trim();
                // Only non-blank trimmed text unlocks the password field, and this listener never
                // locks it again.
                if (!StringUtil.isEmptyStr(temp)) {
                    loginBinding.pwdTxt.setEnabled(true);
                }
            }
        });
        loginBinding.pwdTxt.addTextChangedListener(new BaseEditTextChange(16) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String temp = editable.toString().trim();
                // Any non-blank password enables the login button, even before the registration
                // check below has answered.
                if (!StringUtil.isEmptyStr(temp)) {
                    loginBinding.loginBtn.setEnabled(true);
                }
            }
        });

        //监听密码框的焦点事件
        loginBinding.pwdTxt.setOnFocusChangeListener((view, hasFocus) -> {
            // This runs only when focus is gained, so every move into the password field checks
            // the current phone text again.
            if ((hasFocus)) {
                userName = loginBinding.telTxt.getText().toString();
                try {
                    //检查用户是否注册过
                    ZoxUserManager zoxUserManager = new ZoxUserManager();
                    // checkRegister declares NetworkErrorException, thrown after its own no-network
                    // message. The login button is then disabled, as for a failed request.
                    zoxUserManager
                            .checkRegister(userName)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(errCode -> {
                                // Any code other than RESULT_OK counts as not registered, and the
                                // button is disabled even if typing had enabled it.
                                if (errCode == ErrCode.RESULT_OK) {
                                    loginBinding.loginBtn.setEnabled(true);
                                } else {
                                    Toast.makeText(LoginActivity.this, "您还没有注册,请先注册!", Toast.LENGTH_SHORT).show();
                                    loginBinding.loginBtn.setEnabled(false);
                                }
                            }, throwable -> {
                                // After a failed request the button stays disabled, so login waits
                                // for a successful check.
                                Log.e("throwable"+getClass().getName(),"错误");
                                loginBinding.loginBtn.setEnabled(false);
                            });
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                    loginBinding.loginBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * 登录
     */
    public void login(View v) {
        sysUtil.changeKeyBoard(loginBinding.telTxt,false);
        userName = loginBinding.telTxt.getText().toString();
        passWord = loginBinding.pwdTxt.getText().toString();
        // If either field is empty, only a toast is shown, and neither the flag nor the navigation
        // happens.
        if (StringUtil.isEmptyStr(userName) || StringUtil.isEmptyStr(passWord)) {
            Toast.makeText(this, "输入有误", Toast.LENGTH_LONG).show();
        } else {
            // The flag is stored in the user preferences before MainActivity starts, marking this
            // as a phone-number login.
            UserSharedManager.getUserSharedManager().put("isLoginPhone",true);
            // The Observable emits the user name once, but the subscriber reads the userName and
            // passWord fields rather than the emitted value.
            Observable.create(subss -> {
                subss.onNext(userName);
            }).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("userName", userName);
                        intent.putExtra("password", passWord);
                        // "normal" marks a phone login for MainActivity, apart from the "qq" and
                        // "weixin" types that StartActivity sends.
                        String  type="normal";
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }, throwable -> {
                        Log.e("throwable"+getClass().getName(),"错误");
                    });
        }
    }

    /**
     * 召回密码
     */
    public void findPwd(View v) {
        Intent intent = new Intent(this, RegistOrGetPwdActivity.class);
        // With isRegist false, RegistOrGetPwdActivity opens for password recovery, while
        // StartActivity opens it with no extra.
        intent.putExtra("isRegist", false);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginBinding.unbind();
        // backClick is a BaseActivity field; when it is false, the recorded state of StartActivity
        // is removed from BaseData as this screen is destroyed.
        if (!backClick) {
            BaseData.removeActivityState(StartActivity.class.getName());
        }
    }
}
