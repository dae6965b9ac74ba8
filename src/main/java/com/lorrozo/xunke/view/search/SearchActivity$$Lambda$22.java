/*
 * Hands every object from an rx Action1 callback, uncast, to SearchActivity's
 * _lambda$registerBus$32.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$22 implements Action1 {
    /**
     * The activity reference, fixed for the adapter's lifetime.
     */
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$22(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$22(activity);
    }

    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$22(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Because nothing is cast, this adapter accepts values of any type and leaves it to the
        // activity method to decide what to do with them.
        this.arg$1._lambda$registerBus$32(obj);
    }
}
