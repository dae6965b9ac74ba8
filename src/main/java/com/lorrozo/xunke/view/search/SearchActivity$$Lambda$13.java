/*
 * Hands a Throwable received through an rx Action1 to SearchActivity's _lambda$drawProvince$15.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$13 implements Action1 {
    /**
     * The activity that gets the error, set once by the constructor.
     */
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$13(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$13(activity);
    }

    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$13(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Any value that is not a Throwable causes a ClassCastException here instead of reaching
        // the activity.
        this.arg$1._lambda$drawProvince$15((Throwable) obj);
    }
}
