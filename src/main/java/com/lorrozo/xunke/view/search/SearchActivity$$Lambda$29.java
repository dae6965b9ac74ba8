/*
 * Forwards a Throwable from an rx Action1 callback to SearchActivity's _lambda$exportCust$41.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$29 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$29(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$29(activity);
    }

    /**
     * Returns a fresh adapter for each call, bound to the given activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$29(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A value that is not a Throwable throws ClassCastException at this cast.
        this.arg$1._lambda$exportCust$41((Throwable) obj);
    }
}
