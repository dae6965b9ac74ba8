/* Replaces the Umeng community SDK's PortraitUploadResponse (working replacement: the stored portrait's path). */
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class PortraitUploadResponse extends Response {
    public String mIconUrl;
}
