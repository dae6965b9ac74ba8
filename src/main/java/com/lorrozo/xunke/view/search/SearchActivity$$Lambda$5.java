/*
 * Turns SearchActivity._lambda$init$4 into a View.OnClickListener, so a click on whichever view it
 * is attached to runs that activity method.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$5 implements View.OnClickListener {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$5(SearchActivity searchActivity) {
        this.arg$1 = searchActivity;
    }

    private static View.OnClickListener get$Lambda(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$5(searchActivity);
    }

    public static View.OnClickListener lambdaFactory$(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$5(searchActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The clicked view is passed through, so one listener instance can serve several views,
        // and the activity's method can tell them apart by the view.
        this.arg$1._lambda$init$4(view);
    }
}
