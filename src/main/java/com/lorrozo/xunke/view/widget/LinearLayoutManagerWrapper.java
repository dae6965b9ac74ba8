/*
 * A LinearLayoutManager that logs and discards any IndexOutOfBoundsException thrown during child
 * layout, leaving that layout pass unfinished. It also turns off predictive item animations.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 列表数据在原处修改时，RecyclerView 可能抛出 "Inconsistency detected"，这里吞掉该异常
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("LinearLayoutManager", "Inconsistency detected", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView skips the pre-layout pass that predictive animations use on
        // adapter changes.
        return false;
    }
}
