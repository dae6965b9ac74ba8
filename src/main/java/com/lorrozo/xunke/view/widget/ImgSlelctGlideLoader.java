/*
 * Lets the image selector library draw each picture through Glide, loading the given path into the
 * given view.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/**
 * 图片选择器用 Glide 加载图片
 */
public class ImgSlelctGlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // centerCrop fills the whole view and cuts off what overflows, so the picture keeps its
        // proportions.
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
