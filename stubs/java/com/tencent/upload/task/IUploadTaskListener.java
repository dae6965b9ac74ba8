/* Replaces the Tencent cloud upload SDK's IUploadTaskListener (working replacement, see UploadManager). */
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

public interface IUploadTaskListener {
    void onUploadSucceed(FileInfo info);

    void onUploadFailed(int code, String msg);

    void onUploadProgress(long total, long sent);

    void onUploadStateChange(ITask.TaskState state);
}
