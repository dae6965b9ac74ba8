/*
 * Relays every object from an rx Action1 callback, without a cast, to SearchActivity's
 * _lambda$registerBus$31.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$21 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$21(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$21(activity);
    }

    /**
     * Returns a new adapter bound to the activity on each call.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$21(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // No cast is made, so values of every type, and null, reach the activity, and any type
        // check is left to it.
        this.arg$1._lambda$registerBus$31(obj);
    }
}
