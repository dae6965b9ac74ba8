/* Replaces the WeChat SDK's WXWebpageObject (plain stand-in). */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
