/*
 * A FrameLayout with only the context constructor, so it can be created in code but not inflated
 * from XML.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * JazzyViewPager 页面的外框
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
