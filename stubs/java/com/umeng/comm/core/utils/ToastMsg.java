/* Replaces the Umeng community SDK's ToastMsg (working replacement: a short Toast of the app string with that name). */
package com.umeng.comm.core.utils;

import android.content.Context;
import android.widget.Toast;

import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.impl.CommunitySDKImpl;

public class ToastMsg {
    public static void showShortMsgByResName(String resName) {
        CommunitySDKImpl sdk = (CommunitySDKImpl) CommunityFactory.getCommSDK(null);
        if (sdk == null) return;
        Context c = sdk.context;
        int id = c.getResources().getIdentifier(resName, "string", c.getPackageName());
        Toast.makeText(c, id != 0 ? c.getString(id) : resName, Toast.LENGTH_SHORT).show();
    }
}
