/*
 * Reads this app's own PackageInfo through PackageManager and returns its version code, version
 * name or package name. A failed lookup gives 0 for the code and an empty string for the two
 * names. Each getter performs a fresh lookup.
 */
package com.lorrozo.xunke.model.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * Flags of 0 request only the basic package fields. NameNotFoundException is logged and null
     * is returned, which each public getter turns into its default.
     */
    private static PackageInfo getPackageInfo(Context mContext){
        PackageInfo info = null;
        try {
            PackageManager manager = mContext.getPackageManager();
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取versionCode
     *
     * @param mContext
     * @return
     */

    public static int getVersionCode(Context mContext) {
        PackageInfo info = getPackageInfo(mContext);
        // Returns 0 when the lookup failed, so callers cannot tell a failed lookup from a real
        // version code of 0.
        return info != null ? info.versionCode : 0;
    }

    /**
     * 获取versionName
     *
     * @param mContext
     * @return
     */
    public static String getVersionName(Context mContext) {
        PackageInfo info = getPackageInfo(mContext);
        return info != null ? info.versionName : "";
    }

    /**
     * 获取packageName
     *
     * @param mContext
     * @return
     */
    public static String getPackageName(Context mContext) {
        PackageInfo info = getPackageInfo(mContext);
        return info != null ? info.packageName : "";

    }

}
