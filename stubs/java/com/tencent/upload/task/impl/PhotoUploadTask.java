/* Replaces the Tencent cloud upload SDK's PhotoUploadTask (working replacement, see UploadManager). */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

public class PhotoUploadTask extends ITask {
    public PhotoUploadTask(String filePath, IUploadTaskListener listener) {
        super(null, filePath, null, listener);
    }
}
