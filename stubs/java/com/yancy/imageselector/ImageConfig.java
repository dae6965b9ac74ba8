// Replaces com.yancy.imageselector (image picker library, not served): plain stand-in for the device's gallery.
package com.yancy.imageselector;

import java.util.ArrayList;

/** Only the selection size matters to the stand-in; the look and camera settings are accepted and ignored. */
public class ImageConfig {
    final int maxSize;

    private ImageConfig(Builder builder) {
        maxSize = builder.mutiSelect ? builder.maxSize : 1;
    }

    public static class Builder {
        private boolean mutiSelect;
        private int maxSize = 9;

        public Builder(ImageLoader loader) {
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder filePath(String path) {
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            return this;
        }

        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
