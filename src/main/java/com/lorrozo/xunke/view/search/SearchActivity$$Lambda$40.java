/*
 * Adapts SearchActivity._lambda$null$26 to an RxJava Action1, so that method can receive the List
 * items a subscription emits.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

final class SearchActivity$$Lambda$40 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$40(SearchActivity searchActivity) {
        this.arg$1 = searchActivity;
    }

    private static Action1 get$Lambda(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$40(searchActivity);
    }

    public static Action1 lambdaFactory$(SearchActivity searchActivity) {
        return new SearchActivity$$Lambda$40(searchActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The raw List is passed on without copying or a null check. A null item reaches the
        // activity as null.
        this.arg$1._lambda$null$26((List) obj);
    }
}
