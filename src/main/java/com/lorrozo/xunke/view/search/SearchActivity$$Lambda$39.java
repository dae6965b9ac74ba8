/*
 * Turns SearchActivity._lambda$null$28 into a RecycleItemClick, so a click on a list item hands
 * its view and position to the activity.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import com.lorrozo.xunke.view.base.RecycleItemClick;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$39 implements RecycleItemClick {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$39(SearchActivity searchActivity) {
        this.arg$1 = searchActivity;
    }

    private static RecycleItemClick get$Lambda(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$39(searchActivity);
    }

    public static RecycleItemClick lambdaFactory$(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$39(searchActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onItemClick(View view, int i) {
        // The view and index pass through unchanged. Nothing here checks that i lies inside the
        // list, so any range check has to happen in the activity.
        this.arg$1._lambda$null$28(view, i);
    }
}
