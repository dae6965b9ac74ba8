/*
 * Declares callbacks for moving a list item between positions and for dismissing one.
 */
package com.lorrozo.xunke.view.util;

public interface ItemTouchHelperAdapter {

    //用于当Item移动时
    void onItemMove(int fromPosition, int toPosition);

    //用于当Item滑走后删除列表的，
    void onItemDismiss(int position);
}
