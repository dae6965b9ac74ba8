/*
 * Default load callback: when a load starts without a network connection, it shows a long Snackbar
 * whose action opens the airplane-mode settings screen. Success and error do nothing.
 */
package com.lorrozo.xunke.view.base;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.lorrozo.xunke.model.util.SysUtil;

/**
 * 默认的通用界面 CallBack实现
 */
public class BaseLoadCallBack implements BaseLoadInterface {

    /**
     * 网络连接检测 ，在界面显示 Snackbar 效果
     */
    @Override
    public void onLoadStart(View rootView, ViewDataBinding binding) {
        if(new SysUtil().isNetConnected()==false){
            // The Snackbar is anchored to the binding's root, so binding must be non-null here,
            // while the settings screen is launched from rootView's context.
            Snackbar.make(binding.getRoot(),"您的网络未打开",Snackbar.LENGTH_LONG).setAction("打开网络", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    rootView.getContext().startActivity(intent);
                }
            }).show();
        }
    }

    @Override
    public void onLoadSuccess(View rootView, ViewDataBinding binding,Object dataParam) {

    }

    @Override
    public void onLoadError(View rootView, ViewDataBinding binding, String message) {

    }


}
