/*
 * Turns clicks on a view into calls to SearchActivity's _lambda$initMenuLay$10, passing the
 * clicked view through unchanged.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$11 implements View.OnClickListener {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$11(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static View.OnClickListener get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$11(activity);
    }

    /**
     * Each call yields a fresh listener bound to the given activity, so two registrations never
     * share an instance.
     */
    public static View.OnClickListener lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$11(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // Runs on the thread that dispatches the click, which for Android views is the main
        // thread.
        this.arg$1._lambda$initMenuLay$10(view);
    }
}
