/* Replaces the Umeng community SDK's Response (working replacement: errCode 0 means success). */
package com.umeng.comm.core.nets;

public class Response {
    public int errCode;
    public String errMsg = "";
}
