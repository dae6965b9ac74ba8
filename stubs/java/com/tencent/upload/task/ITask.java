/* Replaces the Tencent cloud upload SDK's ITask (working replacement: what UploadManager stores, and where). */
package com.tencent.upload.task;

public abstract class ITask {
    public enum TaskState {WAITING, CONNECTING, SENDING, SUCCEED, FAILED, CANCEL}

    public final String filePath;
    public final IUploadTaskListener listener;
    public String bucket, fileId;

    protected ITask(String bucket, String filePath, String fileId, IUploadTaskListener listener) {
        this.bucket = bucket;
        this.filePath = filePath;
        this.fileId = fileId;
        this.listener = listener;
    }

    /**
     * auth is dropped here; the SDK sends it to authorise the upload.
     */
    public void setAuth(String auth) {
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
