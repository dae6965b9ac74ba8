/*
 * Base class for the app's activities. It records the screen width, registers each instance in
 * BaseData by class name, installs the subclass's toolbar with an up button, reports resume and
 * pause to AnalyticHandler, and routes permission results to RxPermissions. On destroy it unbinds
 * the data binding, hides the loading dialog, calls RxView.remvoObservable and drops the BaseData
 * entry.
 */
package com.lorrozo.xunke.view.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.lorrozo.xunke.model.RxView;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.permissions.RxPermissions;

/**
 * 所有界面的基类: 子类在 onCreate 中设置 mainToolBar, mainView, mainDataBinding
 */
public class BaseActivity extends AppCompatActivity {

    public Toolbar mainToolBar;
    public View mainView;
    public ViewDataBinding mainDataBinding;
    public TextView mainEdit;
    // true: 用户点返回关闭, false: 代码关闭
    public boolean backClick = false;
    public int displayWidth;

    BaseDialogManage baseDialogManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayWidth = dm.widthPixels;
        // The registry is keyed by class name, so a newer instance of the same class replaces the
        // older instance's entry.
        BaseData.putActivityState(getClass().getName(), this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate, so mainToolBar is set by now. An action
        // bar that is already present is left alone.
        if (mainToolBar != null && getSupportActionBar() == null) {
            setSupportActionBar(mainToolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mainToolBar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which may finish the activity, so code that runs while finishing sees
        // the flag.
        backClick = true;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticHandler.getAnalyticHandler().analyActivityResum(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticHandler.getAnalyticHandler().analyActiityPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // RxPermissions.request depends on this forwarding; without it, its pending Observables
        // never emit.
        RxPermissions.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showSnakBar(String msg) {
        // Falls back to the window's content view when no mainView was set.
        View parent = mainView != null ? mainView : findViewById(android.R.id.content);
        Snackbar.make(parent, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        if (baseDialogManage == null) {
            // The dialog manager is created on first use, so hideProgressDialog does nothing until
            // a dialog has been shown.
            baseDialogManage = new BaseDialogManage();
        }
        baseDialogManage.showLoadingDialog(this, true, msg);
    }

    public void hideProgressDialog() {
        if (baseDialogManage != null) {
            baseDialogManage.showLoadingDialog(this, false, null);
        }
    }

    @Override
    protected void onDestroy() {
        if (mainDataBinding != null) {
            mainDataBinding.unbind();
        }
        hideProgressDialog();
        RxView.remvoObservable(this);
        // Removes the entry only if it still points to this instance, so destroying an older
        // instance does not drop a newer instance's registration.
        if (BaseData.getActivityState(getClass().getName()) == this) {
            BaseData.removeActivityState(getClass().getName(), false);
        }
        super.onDestroy();
    }
}
