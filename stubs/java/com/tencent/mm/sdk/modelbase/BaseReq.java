/* Replaces the WeChat SDK's BaseReq (plain stand-in). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
