// Replaces com.tubb.smrv (swipe menu library, not served): working replacement.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tubb.smrv.listener.SwipeSwitchListener;

/**
 * The content child (id smContentView, else the first child) fills the layout; the end menu (id
 * smMenuViewRight, else the second child) lies beyond its right edge and is revealed by swiping
 * the row to the left, which scrolls the layout by the menu's width.
 */
public class SwipeMenuLayout extends FrameLayout {
    private SwipeSwitchListener listener;
    private boolean open, dragging;
    private float downX, downY;
    private int downScroll;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListener(SwipeSwitchListener listener) {
        this.listener = listener;
    }

    public void smoothCloseEndMenu() {
        settle(false);
    }

    private View menu() {
        int id = getResources().getIdentifier("smMenuViewRight", "id", getContext().getPackageName());
        View menu = id == 0 ? null : findViewById(id);
        return menu != null ? menu : getChildAt(1);
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getWidth();
    }

    private void settle(boolean toOpen) {
        // Jumps to the position at once, while the library scrolls there with an animation, so
        // smoothCloseEndMenu closes without any motion.
        scrollTo(toOpen ? menuWidth() : 0, 0);
        if (open == toOpen) return;
        open = toOpen;
        if (listener == null) return;
        if (open) listener.endMenuOpened(this);
        else listener.endMenuClosed(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menu();
        if (menu != null) {
            int x = right - left;
            menu.layout(x, menu.getTop(), x + menu.getMeasuredWidth(), menu.getBottom());
        }
        if (open) scrollTo(menuWidth(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            downScroll = getScrollX();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(e);
            super.onTouchEvent(e);
            return true;
        }
        if (!dragging && action == MotionEvent.ACTION_MOVE) onInterceptTouchEvent(e);
        if (!dragging) return super.onTouchEvent(e);
        if (action == MotionEvent.ACTION_MOVE) {
            int x = (int) (downScroll - (e.getX() - downX));
            scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            settle(getScrollX() > menuWidth() / 2);
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }
}
