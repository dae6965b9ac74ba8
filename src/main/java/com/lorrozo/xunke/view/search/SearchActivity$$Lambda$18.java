/*
 * Delegates each click to SearchActivity's _lambda$initMore$25, handing over the clicked view.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$18 implements View.OnClickListener {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$18(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static View.OnClickListener get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$18(activity);
    }

    /**
     * Returns a fresh listener bound to the activity on every call.
     */
    public static View.OnClickListener lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$18(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // Nothing is filtered or debounced here, so every click reaches the activity.
        this.arg$1._lambda$initMore$25(view);
    }
}
