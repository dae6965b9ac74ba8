/*
 * Passes a Throwable received through an rx Action1 on to SearchActivity's
 * _lambda$onActivityResult$39.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$27 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$27(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$27(activity);
    }

    /**
     * Returns a new adapter bound to the activity every time it is called.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$27(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The cast rejects any value that is not a Throwable with a ClassCastException.
        this.arg$1._lambda$onActivityResult$39((Throwable) obj);
    }
}
