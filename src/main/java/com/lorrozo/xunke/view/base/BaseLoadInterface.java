package com.lorrozo.xunke.view.base;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * 基础实体请求回调
 */
public interface  BaseLoadInterface{
    /**
     * 数据请求开始
     * @param rootView   view控件
     * @param binding    用于更改view 内的控件状态 binding 创建需要 layout 布局用 autoview
     */
    void onLoadStart(View rootView,ViewDataBinding binding);

    /**
     * 收到数据
     */
    void onLoadSuccess(View rootView,ViewDataBinding binding,Object dataParam);

    /**
     * Called when the request fails, with a message describing the failure.
     */
    void onLoadError(View rootView,ViewDataBinding binding,String message);

}
