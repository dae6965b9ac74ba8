/*
 * Base QQ SDK callback that ignores completion and cancellation and logs errors, for subclasses to
 * override.
 */
package com.lorrozo.xunke.model.util;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class TecentUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {
        Log.e("qq-login", "uiError");
    }

    @Override
    public void onCancel() {

    }
}
