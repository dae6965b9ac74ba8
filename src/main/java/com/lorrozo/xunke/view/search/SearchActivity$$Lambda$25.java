/*
 * Forwards a Throwable from an rx Action1 callback to SearchActivity's
 * _lambda$onActivityResult$37.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$25 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$25(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$25(activity);
    }

    /**
     * Creates one new adapter per call, capturing only the activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$25(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Any non-Throwable value triggers ClassCastException here.
        this.arg$1._lambda$onActivityResult$37((Throwable) obj);
    }
}
