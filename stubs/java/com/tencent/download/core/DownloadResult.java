/* Replaces the Tencent cloud download SDK's DownloadResult (working replacement: the downloaded file's path). */
package com.tencent.download.core;

public class DownloadResult {
    private final String path;

    public DownloadResult(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
