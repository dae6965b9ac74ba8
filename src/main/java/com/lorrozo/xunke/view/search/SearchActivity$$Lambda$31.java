/*
 * Casts each value from an rx Action1 to Long and forwards it to SearchActivity's
 * _lambda$addItem$43.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$31 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$31(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$31(activity);
    }

    /**
     * Creates a new adapter per call, holding only the activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$31(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Only a Long or null passes; a value of any other numeric type throws ClassCastException.
        this.arg$1._lambda$addItem$43((Long) obj);
    }
}
