/* Replaces Umeng social's UMImage (plain stand-in: holds nothing, nothing is shared). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
