/* Replaces the Umeng community SDK's CommunityFactory (working replacement: one local store per application). */
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

public class CommunityFactory {
    private static CommunitySDKImpl sdk;

    // A null context returns the current instance (used by the SDK's own helpers).
    public static CommunitySDK getCommSDK(Context context) {
        if (context != null && (sdk == null || sdk.context != context.getApplicationContext())) {
            sdk = new CommunitySDKImpl(context.getApplicationContext());
        }
        return sdk;
    }
}
