/*
 * Entry screen that sends the user to phone login, registration, QQ login or WeChat login. All
 * four buttons share onStartClick, which first requires a network connection and then switches on
 * the id of the clicked view. The social logins start MainActivity with a type extra and finish
 * this screen. Phone login and registration open a new screen on top with a slide-in animation.
 */
package com.lorrozo.xunke.view.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityStartBinding;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.main.MainActivity;

public class StartActivity extends BaseActivity {
    ActivityStartBinding startBinding;
    SysUtil sysUtil = new SysUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startBinding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        // The root view and the binding are handed to BaseActivity fields so that shared base
        // behaviour can use them.
        mainView = startBinding.getRoot();
        mainDataBinding = startBinding;
    }

    public void onStartClick(View v) {
        // While offline, every button only shows this toast.
        if (!sysUtil.isNetConnected()) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
        } else {
            switch (v.getId()) {
                case R.id.start_login_btn:
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case R.id.start_regist_btn:
                    startActivity(new Intent(this, RegistOrGetPwdActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case R.id.login_qqBtn:
                    // isInstall asks the share API held on ApplicationBase whether QQ is
                    // installed; if it is not, a snackbar appears and the user stays on this
                    // screen.
                    if (ApplicationBase.mShareAPI.isInstall(StartActivity.this, SHARE_MEDIA.QQ)) {
                        Intent intent1 = new Intent(this, MainActivity.class);
                        intent1.putExtra("type", "qq");
                        startActivity(intent1);
                        // finish removes this screen, so going back from MainActivity does not
                        // return here, unlike the login and register branches.
                        finish();
                    }
                    else
                    {
                        showSnakBar("您手机未安装QQ");
                    }
                    break;
                case R.id.login_wechatBtn:
                    // WeChat follows the same path as QQ, with "weixin" as the type that
                    // MainActivity receives.
                    if (ApplicationBase.mShareAPI.isInstall(StartActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Intent intent2 = new Intent(this, MainActivity.class);
                        intent2.putExtra("type", "weixin");
                        startActivity(intent2);
                        finish();
                    }
                    else
                    {
                        showSnakBar("您手机未安装微信");
                    }
                    break;
            }
        }
    }

}
