// Replaces com.chanven.lib.cptr (pull-to-refresh library, not served): working replacement.
package com.chanven.lib.cptr;

import android.view.View;

/** A pull may start when the content is scrolled to its top. */
public abstract class PtrDefaultHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
