/*
 * Callback for a click on a list item, given its view and position.
 */
package com.lorrozo.xunke.view.base;

import android.view.View;

public interface RecycleItemClick {
    void onItemClick(View view, int position);
}
