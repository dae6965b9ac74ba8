// Replaces com.chanven.lib.cptr (pull-to-refresh library, not served): working replacement.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a header (hidden while idle) above the content. Pulling the content down from its top
 * shows the header; releasing after a long enough pull starts a refresh, which calls the
 * handler's onRefreshBegin; refreshComplete ends it and hides the header.
 */
public class PtrFrameLayout extends LinearLayout {
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private PtrHandler handler;
    private View header;
    private boolean pulling, refreshing;
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler uiHandler) {
        uiHandlers.add(uiHandler);
    }

    public void setHeaderView(View view) {
        if (header != null) removeView(header);
        header = view;
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void refreshComplete() {
        if (refreshing) {
            refreshing = false;
            for (PtrUIHandler h : uiHandlers) h.onUIRefreshComplete(this);
        }
        reset();
    }

    private void reset() {
        if (header != null) header.setVisibility(GONE);
        for (PtrUIHandler h : uiHandlers) h.onUIReset(this);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = content();
        if (handler == null || content == null || refreshing) return super.dispatchTouchEvent(e);
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && handler.checkCanDoRefresh(this, content, header)) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // The header appears at once, rather than sliding down with the finger as in
                    // the real layout, and no position updates reach the UI handlers.
                    if (header != null) header.setVisibility(VISIBLE);
                    for (PtrUIHandler h : uiHandlers) h.onUIRefreshPrepare(this);
                }
                if (pulling) return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) break;
                pulling = false;
                // The refresh threshold is a fixed 100 dp of finger travel, whereas the real
                // layout measures the pull against the header's height.
                if (e.getActionMasked() == MotionEvent.ACTION_UP
                        && dy > 100 * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    for (PtrUIHandler h : uiHandlers) h.onUIRefreshBegin(this);
                    handler.onRefreshBegin(this);
                } else {
                    reset();
                }
                return true;
        }
        return super.dispatchTouchEvent(e);
    }
}
