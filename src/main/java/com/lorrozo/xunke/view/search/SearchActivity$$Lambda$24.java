/*
 * Casts each value from an rx Action1 to List and passes it to SearchActivity's
 * _lambda$onActivityResult$36.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

final class SearchActivity$$Lambda$24 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$24(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$24(activity);
    }

    /**
     * Returns a new adapter on each call, bound to the activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$24(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A null value passes the cast unchanged, while any non-List value throws
        // ClassCastException.
        this.arg$1._lambda$onActivityResult$36((List) obj);
    }
}
