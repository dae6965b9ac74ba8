/*
 * Builds image download URLs. The constructor reads an app id from the "userShared" preferences,
 * falls back to a string resource when it is empty, and forms a base host from it. getYunPath then
 * appends a folder prefix, the file name taken from a local path, and a sign query parameter from
 * UploadUtil.
 */
package com.lorrozo.xunke.model.util;

import com.tencent.download.Downloader;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.sharedPre.BaseSharedManager;

public class DownloadUtil  {
    public static final int  UP_TYPE_PHOTO = 1;
    public static final int  UP_TYPE_VOICE = 2;
    public static final int  UP_TYPE_FILE = 3;
    Downloader downloader;
    String appId="";
    String KEY_APP_ID = "yt_android_id";
    String imgeDownUrl = "";
    BaseSharedManager sharedManager = null;
    String srcPath = "";
    public DownloadUtil() {
        sharedManager = new BaseSharedManager("userShared");
        appId = sharedManager.get(KEY_APP_ID, String.class);
        // A non-empty stored id takes precedence over the bundled resource value.
        if(StringUtil.isEmptyStr(appId)){
            appId= ApplicationBase.getApplication().getString(R.string.yt_android_id);
        }
        imgeDownUrl = "http://xunkeimage-"+appId+".image.myqcloud.com";
    }

    public String getYunPath(String srcPath,String tempName){
        String sing = UploadUtil.getInstance().getUpKey(1);
        String imageName = StringUtil.getNameFromPath(srcPath);
        // tempName is joined directly to the file name with no separator, so callers must include
        // any trailing slash themselves.
        String url = imgeDownUrl+"/"+tempName+imageName+"?sign="+sing;
        return  url;
    }

}
