/*
 * Gives layouts two data-binding attributes that load images with Glide. One draws a URL or path
 * as a centre-cropped circle with a default placeholder; the other plays one of two GIF resources,
 * chosen by an integer.
 */
package com.lorrozo.xunke.view.base;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.view.util.GlideCircleTransform;

/**
 * @description: Bind 扩展
 */
public class BaseBindinAdapter {



    /**
     * 圆形图片加载
     * @param imgView
     * @param imgRes
     */
    @BindingAdapter("bind:cicleImgRes")
    public static void drawCilcImg(ImageView imgView, String imgRes){
        // into(imgView) binds the request to this view, so rebinding a recycled view replaces its
        // earlier load. The placeholder shows until imgRes loads.
        Glide.with(imgView.getContext()).load(imgRes).centerCrop()
                .crossFade()
                .placeholder(R.drawable.me_user_icon_default)
                .transform(new GlideCircleTransform(imgView.getContext(),-1))
                .into(imgView);
    }


    @BindingAdapter("bind:gifRes")
    public static void drawGifImg(ImageView imageView, int gifType){
        // gifType 1 selects gif_load, and any other value, including 0, selects gif_login.
        // DiskCacheStrategy.SOURCE caches the original GIF data rather than transformed frames.
        int gifRes=gifType==1? R.drawable.gif_load: R.drawable.gif_login;
        Glide.with(imageView.getContext()).load(gifRes).asGif().
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(imageView);
    }
}
