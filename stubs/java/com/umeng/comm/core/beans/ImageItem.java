/* Replaces the Umeng community SDK's ImageItem (working replacement: a plain bean of image paths). */
package com.umeng.comm.core.beans;

public class ImageItem {
    public String thumbnail, middleImageUrl, originImageUrl;

    public ImageItem() {
    }

    public ImageItem(String thumbnail, String middleImageUrl, String originImageUrl) {
        this.thumbnail = thumbnail;
        this.middleImageUrl = middleImageUrl;
        this.originImageUrl = originImageUrl;
    }
}
