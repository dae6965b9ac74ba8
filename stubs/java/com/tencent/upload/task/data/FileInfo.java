/* Replaces the Tencent cloud upload SDK's FileInfo (working replacement: the stored file's download URL and id). */
package com.tencent.upload.task.data;

public class FileInfo {
    public String url, fileId;
}
