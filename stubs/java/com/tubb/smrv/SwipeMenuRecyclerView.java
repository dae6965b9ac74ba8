// Replaces com.tubb.smrv (swipe menu library, not served): working replacement (a plain RecyclerView;
// the rows' SwipeMenuLayout does the swiping).
package com.tubb.smrv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
