/* Replaces Umeng update's UpdateResponse (working replacement: the latest version from the parameters file). */
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public String version, updateLog, path;
}
