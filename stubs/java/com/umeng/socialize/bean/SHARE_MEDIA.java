/* Replaces Umeng social's SHARE_MEDIA (plain stand-in: the platforms the app names). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
