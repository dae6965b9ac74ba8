/*
 * Casts each value from an rx Action1 to ArrayList and passes it to SearchActivity's
 * _lambda$drawCity$19.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.ArrayList;

import rx.functions.Action1;

final class SearchActivity$$Lambda$14 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$14(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$14(activity);
    }

    /**
     * Builds a separate adapter on each call, bound to the given activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$14(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Only ArrayList values (or null) get through; other List types throw ClassCastException
        // at this cast.
        this.arg$1._lambda$drawCity$19((ArrayList) obj);
    }
}
