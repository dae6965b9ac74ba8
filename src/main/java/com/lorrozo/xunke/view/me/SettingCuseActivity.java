/*
 * General settings screen. onCreate loads the "enable_msg" and "enable_loc" flags from
 * UserSharedManager into two switches. onDestroy writes the switch states back under the same
 * keys, so toggles are saved when the screen is destroyed, not as each one changes. The
 * delete-book row is shown only for VIP users and opens DeleteBookActivity. The font-size row
 * opens the system display settings below API 23 and shows a toast from 23 on.
 */
package com.lorrozo.xunke.view.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivitySettingCuseBinding;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.view.base.BaseActivity;

public class SettingCuseActivity extends BaseActivity {
    ActivitySettingCuseBinding cuseBinding = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cuseBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_cuse);
        mainView = cuseBinding.getRoot();
        mainToolBar = cuseBinding.activitySettingCuseToolbar;
        mainDataBinding = cuseBinding;
        Boolean enable_msg = UserSharedManager.getUserSharedManager().get("enable_msg", Boolean.class);
        Boolean enable_loc = UserSharedManager.getUserSharedManager().get("enable_loc", Boolean.class);
        // setChecked takes a primitive, so both keys are expected to hold a value before this
        // screen opens.
        cuseBinding.locSetting.setChecked(enable_loc);
        cuseBinding.msgSetting.setChecked(enable_msg);
        XunKeUser xunKeUser = UserSharedManager.getUserSharedManager().getUser();
        if (xunKeUser != null) {
            // For a non-VIP or absent user, the delete-book row keeps the visibility set in the
            // layout.
            if (xunKeUser.isVip()) {
                cuseBinding.meSettingGuseDeleteBook.setVisibility(View.VISIBLE);
            }
        }
        cuseBinding.meSettingGuseFontsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cutoff of 23 is Android M, as the inline note says. Only older releases are
                // sent to the display settings.
                if (Build.VERSION.SDK_INT < 23) {//Build.VERSION_CODES.M
                    SettingCuseActivity.this.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                } else {
                    Toast.makeText(ApplicationBase.getApplication(), "获取权限失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
        cuseBinding.meSettingGuseClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        cuseBinding.meSettingGuseDeleteBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingCuseActivity.this, DeleteBookActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, but the binding still holds the switches, so the final
        // checked states can be read and persisted.
        UserSharedManager.getUserSharedManager().put("enable_msg", cuseBinding.msgSetting.isChecked());
        UserSharedManager.getUserSharedManager().put("enable_loc", cuseBinding.locSetting.isChecked());

    }
}
