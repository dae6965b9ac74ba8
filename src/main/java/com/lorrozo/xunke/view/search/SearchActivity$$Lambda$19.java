/*
 * Casts each value from an rx Action1 callback to ArrayList and forwards it to SearchActivity's
 * _lambda$drawIndusty$29.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.ArrayList;

import rx.functions.Action1;

final class SearchActivity$$Lambda$19 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$19(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$19(activity);
    }

    /**
     * Makes one new adapter per call, tied to the given activity.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$19(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A value of any other type, including a List that is not an ArrayList, throws
        // ClassCastException here.
        this.arg$1._lambda$drawIndusty$29((ArrayList) obj);
    }
}
