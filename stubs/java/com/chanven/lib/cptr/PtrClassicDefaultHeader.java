// Replaces com.chanven.lib.cptr (pull-to-refresh library, not served): working replacement.
package com.chanven.lib.cptr;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A text-only header showing the state of the pull. */
public class PtrClassicDefaultHeader extends FrameLayout implements PtrUIHandler {
    /**
     * The header shows text only; the real header also has an arrow and a progress bar.
     */
    private final TextView text;

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setText("下拉刷新");
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        text.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        text.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        text.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        text.setText("刷新完成");
    }
}
