/* Replaces the Tencent cloud upload SDK's UploadManager (working replacement: a local cloud; the file is copied to
 * <filesDir>/qcloud/<bucket>/<fileId> and reported with the URL com.tencent.download.Downloader maps back to it:
 * http://<bucket>-<appId>.<image|file>.myqcloud.com/<fileId>). Listeners are called on the main thread. */
package com.tencent.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UploadManager {
    private final Context context;
    private final String appId;
    private final Const.FileType type;

    public UploadManager(Context context, String appId, Const.FileType type, String persistenceId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.type = type;
    }

    /**
     * Copies the file into app storage rather than uploading it over the network as the SDK does,
     * and reports no intermediate progress or WAITING, CONNECTING or SENDING states.
     */
    public boolean upload(ITask task) {
        File from = new File(task.filePath);
        String id = task.fileId != null ? task.fileId : from.getName();
        String path = id.startsWith("/") ? id.substring(1) : id;
        File to = new File(context.getFilesDir(), "qcloud/" + task.bucket + "/" + path);
        IUploadTaskListener l = task.listener;
        Handler main = new Handler(Looper.getMainLooper());
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            main.post(() -> {
                l.onUploadStateChange(ITask.TaskState.FAILED);
                l.onUploadFailed(-1, String.valueOf(e));
            });
            return true;
        }
        FileInfo info = new FileInfo();
        info.fileId = id;
        info.url = "http://" + task.bucket + "-" + appId + (type == Const.FileType.Photo ? ".image" : ".file") + ".myqcloud.com/" + path;
        main.post(() -> {
            l.onUploadStateChange(ITask.TaskState.SUCCEED);
            l.onUploadProgress(to.length(), to.length());
            l.onUploadSucceed(info);
        });
        return true;
    }
}
