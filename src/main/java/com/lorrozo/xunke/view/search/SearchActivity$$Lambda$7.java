/*
 * Adapts SearchActivity._lambda$getHistoryMap$6 to an RxJava Action1 that accepts a Throwable, for
 * use as the error callback of a subscription.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$7 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$7(SearchActivity searchActivity) {
        this.arg$1 = searchActivity;
    }

    private static Action1 get$Lambda(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$7(searchActivity);
    }

    public static Action1 lambdaFactory$(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$7(searchActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Only Throwable values are valid input here, since the unchecked cast throws
        // ClassCastException for any other type.
        this.arg$1._lambda$getHistoryMap$6((Throwable) obj);
    }
}
