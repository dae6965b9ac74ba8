/*
 * Turns SearchActivity._lambda$null$13 into a RecycleItemClick that also carries an ArrayList
 * captured when it was built. Each click passes that list, the clicked view and its position to
 * the activity.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import com.lorrozo.xunke.view.base.RecycleItemClick;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.ArrayList;

final class SearchActivity$$Lambda$47 implements RecycleItemClick {
    private final SearchActivity arg$1;
    private final ArrayList arg$2;

    private SearchActivity$$Lambda$47(SearchActivity searchActivity, ArrayList arrayList) {
        this.arg$1 = searchActivity;
        this.arg$2 = arrayList;
    }

    private static RecycleItemClick get$Lambda(SearchActivity searchActivity, ArrayList arrayList) {
        return new SearchActivity$$Lambda$47(searchActivity, arrayList);
    }

    /**
     * The list reference is stored as given and not copied, so later changes to the caller's
     * ArrayList show up on every later click.
     */
    public static RecycleItemClick lambdaFactory$(SearchActivity searchActivity, ArrayList arrayList) {
        return new SearchActivity$$Lambda$47(searchActivity, arrayList);
    }

    @Override
    @LambdaForm$Hidden
    public void onItemClick(View view, int i) {
        // The captured list goes first, ahead of the view and index. The index is not checked
        // against the list's size here.
        this.arg$1._lambda$null$13(this.arg$2, view, i);
    }
}
