/*
 * Downloads a voice file from the app's file host and copies it to a local path. The constructor
 * reads the app id from the same preference store UploadUtil fills, falls back to a stat config
 * property, and builds the host base URL from that id. downVoice signs the URL with UploadUtil's
 * file key. If the downloader has the file cached it is copied at once; otherwise a download
 * starts and its listener copies the result on success.
 */
package com.lorrozo.xunke.model.util;

import android.content.Context;

import com.tencent.download.Downloader;
import com.tencent.download.core.DownloadResult;
import com.tencent.stat.StatConfig;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.sharedPre.BaseSharedManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceDownloadUtil {

//app_id
    String  appId="";

    String  KEY_APP_ID="yt_android_id";

    String voiceDownUrl="";


    public static  final int  UP_TYPE_PHOTO=1;
    public static  final int  UP_TYPE_VOICE=2;
    public static  final int  UP_TYPE_FILE=3;

    Downloader downloader;

    public VoiceDownloadUtil() {
        BaseSharedManager   sharedManager =new BaseSharedManager("userShared");
        appId = sharedManager.get(KEY_APP_ID,String.class);
        if (StringUtil.isEmptyStr(appId)) {
           // This covers the case where preferences hold no app id yet, for example before
           // UploadUtil has first run.
           appId= StatConfig.getCustomProperty(KEY_APP_ID);
        }
        voiceDownUrl="http://xunkefile-"+appId+".file.myqcloud.com";
    }

    /**
     * Each call builds a new Downloader rooted at path, with up to three parallel downloads, HTTP
     * range requests and keep-alive.
     */
    private  Downloader initDownload(Context  context,String path){
        Downloader downloader = new Downloader(context, appId,
                path);
        downloader.setMaxConcurrent(3);
        downloader.enableHTTPRange(true);
        downloader.enableKeepAlive(true);
        return downloader;
    }



    /**
     * srcPath is the local destination and also supplies the file name, while path is both the
     * downloader root and the remote folder. For example, srcPath "/sd/v/a.amr" with path "u1"
     * requests base + "/u1/a.amr?sign=..." and the copy lands at "/sd/v/a.amr".
     */
    public void downVoice(String srcPath,String path) {

        // The downloader field is replaced on every call.
        downloader = initDownload(ApplicationBase.getApplication(), path);
        String sing = UploadUtil.getInstance().getUpKey(UP_TYPE_FILE);
        String voiceName=srcPath.substring(srcPath.lastIndexOf("/"));
        String url=voiceDownUrl+"/"+path+voiceName+"?sign="+sing;
        if (downloader.hasCache(url)) {
            File file = downloader.getCacheFile(url);
            if (file != null && file.exists()) {
                String filePath = file.getAbsolutePath();
                copyFile(filePath,srcPath);
            }
        } else {
            downloader.download(url, downloadListener(srcPath));
        }
    }




    /**
     * Each download gets its own listener bound to the srcPath of its call.
     */
    Downloader.DownloadListener downloadListener(final String srcPath) {
        return new Downloader.DownloadListener() {
        @Override
        public void onDownloadSucceed(String s, DownloadResult downloadResult) {
            String path = downloadResult.getPath();
            copyFile(path,srcPath);
        }

        @Override
        public void onDownloadFailed(String s, DownloadResult downloadResult) {

        }

        @Override
        public void onDownloadProgress(String s, long l, float v) {

        }

        @Override
        public void onDownloadCanceled(String s) {

        }
    };
    }

    /**
     * Creates the destination's parent folders when the file does not exist yet, then copies one
     * byte at a time. Any IOException is caught and ignored, so callers cannot tell whether the
     * copy completed.
     */
    public  void  copyFile(String fromPath,String toPath) {
        try {
            File  file=new File(toPath);
            if (!file.exists()) {
                String dirsPath =toPath.substring(0, toPath.lastIndexOf("/"));
                File  subFile=new File(dirsPath);
                subFile.mkdirs();
            }
            try (FileInputStream fis=new FileInputStream(fromPath);
                 FileOutputStream fos=new FileOutputStream(toPath)) {
                int i=fis.read();
                while(i!=-1){
                    fos.write(i);
                    i=fis.read();
                }
            }
        } catch (IOException e) {
        }
    }
}
