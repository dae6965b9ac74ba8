/*
 * Passes a Throwable received through an rx Action1 to SearchActivity's _lambda$drawIndusty$30.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$20 implements Action1 {
    /**
     * The activity that handles the error; it never changes after construction.
     */
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$20(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$20(activity);
    }

    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$20(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The cast throws ClassCastException for any non-null value that is not a Throwable.
        this.arg$1._lambda$drawIndusty$30((Throwable) obj);
    }
}
