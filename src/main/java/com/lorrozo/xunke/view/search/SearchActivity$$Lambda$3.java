/*
 * Casts each value from an rx Action1 callback to List and passes it to SearchActivity's
 * _lambda$init$2.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

final class SearchActivity$$Lambda$3 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$3(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$3(activity);
    }

    /**
     * Builds a new adapter on each call, keeping the activity for its lifetime.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$3(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A null value passes the cast, while any other non-List value throws ClassCastException.
        this.arg$1._lambda$init$2((List) obj);
    }
}
