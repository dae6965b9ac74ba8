/*
 * Adapts SearchActivity._lambda$null$24 to an RxJava Action1 taking a Throwable, so it can serve
 * as the failure callback of a subscription.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$43 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$43(SearchActivity searchActivity) {
        this.arg$1 = searchActivity;
    }

    private static Action1 get$Lambda(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$43(searchActivity);
    }

    public static Action1 lambdaFactory$(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$43(searchActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Because the cast is unchecked, only Throwable values are valid input, and any other type
        // throws ClassCastException here.
        this.arg$1._lambda$null$24((Throwable) obj);
    }
}
