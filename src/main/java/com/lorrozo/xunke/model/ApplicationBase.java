/*
 * Holds process-wide handles. onCreate stores this instance and the community and share SDK
 * objects in static fields for other code to reach.
 */
package com.lorrozo.xunke.model;

import android.app.Application;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.socialize.UMShareAPI;

public class ApplicationBase extends Application {

    private static ApplicationBase application;

    public static CommunitySDK mCommSDK;
    public static UMShareAPI mShareAPI;

    public static ApplicationBase getApplication() {
        // Returns null if it is read before onCreate has run.
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mCommSDK = CommunityFactory.getCommSDK(this);
        mShareAPI = UMShareAPI.get(this);
    }
}
