/*
 * A full-screen dialog that pages through a list of ImageItem with Glide on a black background and
 * closes when an image is tapped. setImageList swaps in a new list, rebuilds every page and jumps
 * to the requested index without animation.
 */
package com.lorrozo.xunke.view.widget.img;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.umeng.comm.core.beans.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏浏览动态的图片，左右滑动，点击关闭
 */
public class ImageBrowser extends Dialog {

    private List<ImageItem> images = new ArrayList<>();
    private ViewPager viewPager;

    public ImageBrowser(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        viewPager = new ViewPager(context);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand from the current list; an empty list means getCount is
                // 0 and there are no pages.
                ImageItem item = images.get(position);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                // The original URL is used when it is non-null and non-empty; otherwise the
                // thumbnail is used.
                String url = item.originImageUrl != null && item.originImageUrl.length() > 0
                        ? item.originImageUrl : item.thumbnail;
                Glide.with(getContext()).load(url).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild all pages on
                // notifyDataSetChanged, so pages of the previous list do not linger.
                return POSITION_NONE;
            }
        });
        setContentView(viewPager);
    }

    public void setImageList(List<ImageItem> imageList, int position) {
        // Keeps the caller's list object, not a copy.
        images = imageList;
        viewPager.getAdapter().notifyDataSetChanged();
        // false jumps to the page without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }
}
