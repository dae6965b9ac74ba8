/*
 * Turns SearchActivity._lambda$null$18 into a RecycleItemClick, so a click on a list row hands the
 * row's view and position to the activity.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import com.lorrozo.xunke.view.base.RecycleItemClick;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$44 implements RecycleItemClick {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$44(SearchActivity searchActivity) {
        this.arg$1 = searchActivity;
    }

    private static RecycleItemClick get$Lambda(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$44(searchActivity);
    }

    public static RecycleItemClick lambdaFactory$(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$44(searchActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onItemClick(View view, int i) {
        // Both arguments are forwarded unchanged. This class checks neither the position against
        // any list size nor the view for null.
        this.arg$1._lambda$null$18(view, i);
    }
}
