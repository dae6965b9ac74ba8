/*
 * Casts each value from an rx Action1 callback to List and hands it to SearchActivity's
 * _lambda$onActivityResult$38.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

final class SearchActivity$$Lambda$26 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$26(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$26(activity);
    }

    /**
     * Each call produces a separate adapter for the given activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$26(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // null passes the cast, while a value that is not a List throws ClassCastException before
        // the activity runs.
        this.arg$1._lambda$onActivityResult$38((List) obj);
    }
}
