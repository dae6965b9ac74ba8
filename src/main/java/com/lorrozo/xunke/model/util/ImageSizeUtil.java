/*
 * Reads an image file's pixel width and height without loading its pixels into memory.
 */
package com.lorrozo.xunke.model.util;

import android.graphics.BitmapFactory;

public class ImageSizeUtil {

    public static class ImageSize {
        public int width;
        public int height;
    }

    /**
     * 只读图片尺寸, 读不到时返回 null
     */
    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth and
        // outHeight instead of returning a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file leaves the sizes non-positive, so the method returns null.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        ImageSize imageSize = new ImageSize();
        imageSize.width = options.outWidth;
        imageSize.height = options.outHeight;
        return imageSize;
    }
}
