/* Replaces the Umeng community SDK's ImageUploader interface (working replacement, see sdkmanager.ImageUploaderManager). */
package com.umeng.comm.core.image;

import com.umeng.comm.core.beans.ImageItem;

import java.util.List;

public interface ImageUploader {
    List<ImageItem> upload(List<String> localPaths);
}
