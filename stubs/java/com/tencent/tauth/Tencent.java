/* Replaces the QQ open SDK's Tencent (plain stand-in: answers as the real SDK does when mobile QQ is not installed;
 * a share reports the "QQ missing or too old" error (-15) on the main thread). */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        noQQ(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        noQQ(listener);
    }

    private static void noQQ(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-15, "手Q版本过低，请下载安装最新版手Q", null)));
    }
}
