/*
 * Settings hub. onCreate hides the change-password row for accounts whose user name ends in "_QQ"
 * or "_WX". Click handlers open the password change, general settings and about screens. exitXunke
 * logs out: it clears the in-memory and stored user, stops XunkeYunSyncService, clears the
 * community SDK's user cache and removes MainActivity's recorded state. It then opens
 * StartActivity and finishes this screen.
 */
package com.lorrozo.xunke.view.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.umeng.comm.core.utils.CommonUtils;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivitySettingBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.login.RegistOrGetPwdActivity;
import com.lorrozo.xunke.view.login.StartActivity;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.service.XunkeYunSyncService;

public class SettingActivity extends BaseActivity {
    ActivitySettingBinding settingBinding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        mainView = settingBinding.getRoot();
        mainDataBinding = settingBinding;
        mainToolBar = settingBinding.activitySettingToolbar;
        // With no current user, the check is skipped and the change-password row stays visible.
        if (BaseData.currUser != null) {
            if (BaseData.currUser.getUserName().endsWith("_QQ") || BaseData.currUser.getUserName().endsWith("_WX"))
                settingBinding.meSettingChangepass.setVisibility(View.GONE);
        }


    }

    public void updatePwd(View view) {
        Intent intent = new Intent(this, RegistOrGetPwdActivity.class);
        // These two flags open RegistOrGetPwdActivity in password-change mode instead of
        // registration.
        intent.putExtra("isRegist", false);
        intent.putExtra("isModifyPwd", true);
        startActivity(intent);
    }

    public void skipCuse(View view) {
        Intent intent = new Intent(this, SettingCuseActivity.class);
        startActivity(intent);
    }

    public void skipAbout(View view) {
        Intent intent = new Intent(this, SettingAboutActivity.class);
        startActivity(intent);
    }

    public void exitXunke(View view) {
        // Clears both the static BaseData user and the stored copy, so neither memory nor storage
        // keeps the logged-in user.
        BaseData.currUser = null;
        UserSharedManager.getUserSharedManager().removeUser();
        //停止服务
        Intent intent2 = new Intent(this, XunkeYunSyncService.class);
        stopService(intent2);
        //注销当前用户的信息
        CommonUtils.cleanCurrentUserCache(SettingActivity.this);
        // Removes the entry kept under MainActivity's class name in BaseData's activity state
        // before StartActivity opens.
        BaseData.removeActivityState(MainActivity.class.getName());
        startActivity(new Intent(this, StartActivity.class));
        // Finishing this screen means Back after logout does not return to settings.
        finish();


    }
}
