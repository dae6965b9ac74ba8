/*
 * Sends clicks on a view to SearchActivity's _lambda$drawTimeGrid$22, with the clicked view as the
 * argument.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$17 implements View.OnClickListener {
    /**
     * A strong reference to the activity: any view that keeps this listener also keeps the
     * activity alive.
     */
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$17(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static View.OnClickListener get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$17(activity);
    }

    public static View.OnClickListener lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$17(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The view object the framework reports is passed on as is, so the activity can tell which
        // view was clicked.
        this.arg$1._lambda$drawTimeGrid$22(view);
    }
}
