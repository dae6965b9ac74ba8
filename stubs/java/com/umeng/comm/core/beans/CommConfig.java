/* Replaces the Umeng community SDK's CommConfig (working replacement: holds the logged-in user and the comment length). */
package com.umeng.comm.core.beans;

public class CommConfig {
    private static final CommConfig CONFIG = new CommConfig();
    public int mCommentLen = 300;
    public CommUser loginedUser;

    public static CommConfig getConfig() {
        return CONFIG;
    }
}
