/*
 * Forwards each value from an rx Action1 callback to SearchActivity's _lambda$drawProvince$14
 * after casting it to ArrayList.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.ArrayList;

import rx.functions.Action1;

final class SearchActivity$$Lambda$12 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$12(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$12(activity);
    }

    /**
     * Creates a new adapter per call, and the activity reference is kept for the adapter's whole
     * lifetime.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$12(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The cast is to ArrayList, not just List, so any other List implementation fails with
        // ClassCastException.
        this.arg$1._lambda$drawProvince$14((ArrayList) obj);
    }
}
