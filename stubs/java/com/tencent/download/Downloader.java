/* Replaces the Tencent cloud download SDK's Downloader (working replacement: maps
 * http://<bucket>-<appId>.<kind>.myqcloud.com/<path> to the local cloud <filesDir>/qcloud/<bucket>/<path> written by
 * com.tencent.upload.UploadManager and copies it into <cacheDir>/qcloud/<bucket>/<path>). Listeners are called on the
 * main thread. */
package com.tencent.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.download.core.DownloadResult;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Downloader {
    public interface DownloadListener {
        void onDownloadSucceed(String url, DownloadResult result);

        void onDownloadFailed(String url, DownloadResult result);

        void onDownloadProgress(String url, long total, float progress);

        void onDownloadCanceled(String url);
    }

    private final Context context;

    public Downloader(Context context, String appId, String persistenceId) {
        this.context = context.getApplicationContext();
    }

    public void setMaxConcurrent(int max) {
    }

    public void enableHTTPRange(boolean enable) {
    }

    public void enableKeepAlive(boolean enable) {
    }

    private static String local(String url) {
        Uri uri = Uri.parse(url);
        String label = uri.getHost().split("\\.")[0];
        int dash = label.lastIndexOf('-');
        return "qcloud/" + (dash > 0 ? label.substring(0, dash) : label) + uri.getPath();
    }

    public boolean hasCache(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(context.getCacheDir(), local(url));
    }

    public boolean download(String url, DownloadListener listener) {
        // Reads the file from app storage instead of fetching url over HTTP as the SDK does, and
        // never reports progress or cancellation.
        File from = new File(context.getFilesDir(), local(url)), to = getCacheFile(url);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            main.post(() -> listener.onDownloadFailed(url, new DownloadResult(null)));
            return true;
        }
        main.post(() -> listener.onDownloadSucceed(url, new DownloadResult(to.getAbsolutePath())));
        return true;
    }
}
