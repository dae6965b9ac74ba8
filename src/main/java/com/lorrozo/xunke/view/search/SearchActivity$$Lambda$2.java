/*
 * Forwards a Throwable from an rx Action1 callback to SearchActivity's _lambda$init$1.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$2 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$2(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$2(activity);
    }

    /**
     * Creates a new adapter on each call, holding only the activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$2(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Input that is not a Throwable fails with ClassCastException at this cast, so the
        // activity never receives it.
        this.arg$1._lambda$init$1((Throwable) obj);
    }
}
