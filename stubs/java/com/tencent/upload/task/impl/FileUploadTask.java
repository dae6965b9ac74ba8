/* Replaces the Tencent cloud upload SDK's FileUploadTask (working replacement, see UploadManager). */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

public class FileUploadTask extends ITask {
    public FileUploadTask(String bucket, String filePath, String fileId, String attrs, IUploadTaskListener listener) {
        super(bucket, filePath, fileId, listener);
    }
}
