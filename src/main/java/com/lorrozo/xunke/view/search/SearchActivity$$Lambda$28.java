/*
 * Casts each value from an rx Action1 to Long and forwards it to SearchActivity's
 * _lambda$exportCust$40.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$28 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$28(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$28(activity);
    }

    /**
     * Creates a new adapter per call, holding the activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$28(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Only a Long or null passes; an Integer, for example, throws ClassCastException rather
        // than being widened.
        this.arg$1._lambda$exportCust$40((Long) obj);
    }
}
