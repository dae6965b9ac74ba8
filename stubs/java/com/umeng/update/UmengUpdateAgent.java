/* Replaces Umeng update's UmengUpdateAgent (working replacement: compares the running app's versionCode with
 * update_version_code in the parameters file MobclickAgent reads; status 0 = update, 1 = none). */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public class UmengUpdateAgent {
    private static boolean autoPopup = true;
    private static UmengUpdateListener listener;

    /**
     * This is ignored here; the real agent limits update checks to Wi-Fi when this is true.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        UpdateResponse response = new UpdateResponse();
        try {
            int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            String latest = MobclickAgent.getConfigParams(context, "update_version_code");
            response.hasUpdate = !TextUtils.isEmpty(latest) && Integer.parseInt(latest.trim()) > current;
        } catch (Exception e) {
            e.printStackTrace();
        }
        response.version = MobclickAgent.getConfigParams(context, "update_version_name");
        response.updateLog = MobclickAgent.getConfigParams(context, "update_log");
        response.path = MobclickAgent.getConfigParams(context, "update_path");
        UmengUpdateListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onUpdateReturned(response.hasUpdate ? 0 : 1, response);
            if (response.hasUpdate && autoPopup) showUpdateDialog(context, response);
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setPositiveButton("立即更新", (d, w) -> {
                    // The real agent downloads the update itself; here the path is only opened
                    // with ACTION_VIEW.
                    if (!TextUtils.isEmpty(response.path))
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.path)));
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
