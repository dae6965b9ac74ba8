/* Replaces the Umeng community SDK's CommonUtils (working replacement: login state kept in the local store). */
package com.umeng.comm.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.impl.CommunitySDKImpl;

public class CommonUtils {
    public static boolean isLogin(Context context) {
        CommUser user = CommConfig.getConfig().loginedUser;
        return user != null && !TextUtils.isEmpty(user.id);
    }

    public static void saveLoginUserInfo(Context context, CommUser user) {
        ((CommunitySDKImpl) CommunityFactory.getCommSDK(context)).setLoginUser(user);
    }

    public static void cleanCurrentUserCache(Context context) {
        ((CommunitySDKImpl) CommunityFactory.getCommSDK(context)).setLoginUser(null);
    }
}
