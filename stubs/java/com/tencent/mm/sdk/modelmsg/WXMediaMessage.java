/* Replaces the WeChat SDK's WXMediaMessage (plain stand-in). */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public String title, description;
    public byte[] thumbData;
    public IMediaObject mediaObject;
}
