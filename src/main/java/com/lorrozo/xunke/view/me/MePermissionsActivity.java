/*
 * Shows the permissions layout through data binding and hands its toolbar and root view to the
 * base activity.
 */
package com.lorrozo.xunke.view.me;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityPermissionsBinding;
import com.lorrozo.xunke.view.base.BaseActivity;

public class MePermissionsActivity  extends BaseActivity {
    ActivityPermissionsBinding permissionsBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionsBinding= DataBindingUtil.setContentView(this,R.layout.activity_permissions);
        // Both come from the inflated binding, so they can only be assigned after setContentView.
        mainToolBar=permissionsBinding.permissionsToolbar;
        mainView=permissionsBinding.getRoot();
    }
}
