/*
 * A ViewPager that can apply a cube-like rotation between pages. It also keeps a map from position
 * to object, so the page view for a position can be looked up later. findViewFromObject depends on
 * the objects registered through setObjectForPosition and on the adapter's isViewFromObject.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 带切换动画的 ViewPager，按位置记住每页的 View
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, CubeOut
    }

    private HashMap<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.CubeOut) {
            // The true argument draws pages in reverse order. Pages more than one width away are
            // reset flat. Otherwise the pivot is the edge facing the current page: at position
            // -0.5 the page pivots on its right edge and turns -45 degrees.
            setPageTransformer(true, (page, position) -> {
                if (position < -1 || position > 1) {
                    page.setRotationY(0);
                    return;
                }
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() * 0.5f);
                page.setRotationY(90f * position);
            });
        } else {
            // Any other effect removes the transformer, which leaves plain sliding.
            setPageTransformer(false, null);
        }
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * Returns null when no object was stored for the position or when no current child matches it.
     * It calls getAdapter(), so an adapter must already be set.
     */
    public View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        if (o == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (getAdapter().isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }
}
