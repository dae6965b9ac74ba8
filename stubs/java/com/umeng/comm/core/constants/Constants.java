/* Replaces the Umeng community SDK's Constants (working replacement: the values the app reads). */
package com.umeng.comm.core.constants;

public class Constants {
    public static int COMMENT_CHARS = 300;
    public static boolean isShowToast = true;
}
