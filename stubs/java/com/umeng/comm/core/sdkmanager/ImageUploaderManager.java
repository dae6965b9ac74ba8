/* Replaces the Umeng community SDK's ImageUploaderManager (working replacement: "uploads" copy the images into
 * <filesDir>/umeng_comm/images and answer their local paths). */
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.image.ImageUploader;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.impl.CommunitySDKImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUploaderManager {
    private static final ImageUploaderManager INSTANCE = new ImageUploaderManager();

    public static ImageUploaderManager getInstance() {
        return INSTANCE;
    }

    public ImageUploader getCurrentSDK() {
        return paths -> {
            List<ImageItem> items = new ArrayList<>();
            // Unlike the SDK's uploader, which sends files to a server, this takes the files
            // directory from the instance that CommunityFactory.getCommSDK(context) created
            // earlier.
            File dir = new File(((CommunitySDKImpl) CommunityFactory.getCommSDK(null)).context.getFilesDir(), "umeng_comm/images");
            dir.mkdirs();
            for (String path : paths) {
                File to = new File(dir, System.currentTimeMillis() + "_" + items.size() + "_" + new File(path).getName());
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(to)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    items.add(new ImageItem(to.getAbsolutePath(), to.getAbsolutePath(), to.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return items;
        };
    }
}
