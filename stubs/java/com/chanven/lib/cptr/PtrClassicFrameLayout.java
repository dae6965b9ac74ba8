// Replaces com.chanven.lib.cptr (pull-to-refresh library, not served): working replacement.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

/** Starts with its own text header; a later setHeaderView replaces it. */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
