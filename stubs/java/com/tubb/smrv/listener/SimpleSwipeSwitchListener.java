// Replaces com.tubb.smrv (swipe menu library, not served): working replacement.
package com.tubb.smrv.listener;

import com.tubb.smrv.SwipeMenuLayout;

public class SimpleSwipeSwitchListener implements SwipeSwitchListener {
    @Override
    public void endMenuClosed(SwipeMenuLayout swipeMenuLayout) {
    }

    @Override
    public void endMenuOpened(SwipeMenuLayout swipeMenuLayout) {
    }
}
