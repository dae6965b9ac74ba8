/*
 * A click listener that forwards every click, along with the clicked view, to SearchActivity's
 * _lambda$initHistoryKey$21.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$16 implements View.OnClickListener {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$16(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static View.OnClickListener get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$16(activity);
    }

    /**
     * Each call makes a new listener that holds the activity, so the activity stays reachable for
     * as long as the listener stays registered.
     */
    public static View.OnClickListener lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$16(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$initHistoryKey$21(view);
    }
}
