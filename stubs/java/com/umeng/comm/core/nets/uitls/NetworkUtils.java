/* Replaces the Umeng community SDK's NetworkUtils (working replacement: the local store has no network errors, so only a missing response counts as handled). */
package com.umeng.comm.core.nets.uitls;

import com.umeng.comm.core.nets.Response;

public class NetworkUtils {
    public static boolean handleResponseComm(Response response) {
        return response == null;
    }
}
