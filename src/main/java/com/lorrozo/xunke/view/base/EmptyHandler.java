/*
 * Holds the type codes for empty-state views and click hooks for those views; each hook does
 * nothing unless a subclass overrides it.
 */
package com.lorrozo.xunke.view.base;

public class EmptyHandler {
    /**
     * 没有结果
     */
    public static final int EMPTY_TYPE_NO_RESULT = 1001;
    /**
     * 加载中
     */
    public static final int EMPTY_TYPE_LOADING = 1002;
    /**
     * 没网络
     */
    public static final int EMPTY_TYPE_NO_NET = 1000;
    /**
     * 其他
     */
    public static final int EMPTY_TYPE_OTHER = 1003;

    /**
     * 没有结果视图点击
     */
    public void noResultClick() {

    }

    /**
     * 没网视图点击
     */
    public void noNetClick() {

    }

    /**
     * 加载中视图点击
     */
    public void loadingClick() {

    }
}
