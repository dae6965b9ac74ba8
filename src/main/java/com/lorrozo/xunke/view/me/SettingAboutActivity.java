/*
 * About screen. onCreate shows the installed version name, taken from the package manager. The
 * click handlers open an in-app page of new features, open the user agreement screen, or start a
 * customer service call through SysUtil. The update handler opens an external page only when
 * MainActivity.updateInfo has been set.
 */
package com.lorrozo.xunke.view.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivitySettingAboutBinding;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.main.MainActivity;

public class SettingAboutActivity extends BaseActivity {


    SysUtil sysUtil = new SysUtil();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingAboutBinding aboutBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_about);
        mainView = aboutBinding.getRoot();
        mainToolBar = aboutBinding.activitySettingAboutToolbar;
        mainDataBinding = aboutBinding;
        String pkName = this.getPackageName();
        // The name stays empty if the package lookup throws, so the version label is blank and the
        // screen still opens.
        String versionName = "";
        try {
            versionName = this.getPackageManager()
                    .getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        aboutBinding.activitySettingAboutVersion.setText(versionName);
    }

    public void newFunction(View v) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        // The page title and address go to BaseWebActivity as the "title" and "url" extras.
        intent.putExtra("title", "新功能");
        intent.putExtra("url", "http://www.app-vendor.example/update/android.html");
        startActivity(intent);
    }

    public void userAgreement(View v) {
        startActivity(new Intent(this, AgreeActivity.class));
    }

    public void customerCalls(View v) {
        String num = "4000000000";
        // Dialing is handed to SysUtil.callPhone with the fixed service number.
        sysUtil.callPhone(this, num, false, null);
    }


    public void update(View v) {
        // Whether an update exists depends only on MainActivity.updateInfo being non-null.
        // Otherwise a snackbar reports that the app is already up to date.
        if (MainActivity.updateInfo != null) {
            sysUtil.skipToWeb(this, "http://a.app.qq.com/o/simple.jsp?pkgname=com.garrato.contactbook");
        } else {
            showSnakBar("当前已是最新版本，无需更新！");
        }
    }

}
