// Replaces com.yancy.imageselector (image picker library, not served): plain stand-in for the device's gallery.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class).putExtra("max", config.maxSize);
        activity.startActivityForResult(intent, 1002);
    }
}
