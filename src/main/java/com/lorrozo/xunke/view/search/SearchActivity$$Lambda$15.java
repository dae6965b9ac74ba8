/*
 * Passes a Throwable from an rx Action1 callback on to SearchActivity's _lambda$drawCity$20.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$15 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$15(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$15(activity);
    }

    /**
     * Returns a new adapter each time, capturing only the activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$15(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Because of the cast to Throwable, a value of any other type throws ClassCastException
        // before the activity sees it.
        this.arg$1._lambda$drawCity$20((Throwable) obj);
    }
}
