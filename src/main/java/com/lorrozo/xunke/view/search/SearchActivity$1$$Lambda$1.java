/*
 * Adapts SearchActivity$1.onLoaded to an RxJava Action1, and the refresh handler passes it to
 * subscribe as the success callback. Each List that loadData emits then clears the activity's
 * adapter and goes on to getDatas.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

final class SearchActivity$1$$Lambda$1 implements Action1 {
    private final SearchActivity$1 arg$1;

    private SearchActivity$1$$Lambda$1(SearchActivity$1 searchActivity$1) {
        this.arg$1 = searchActivity$1;
    }

    private static Action1 get$Lambda(SearchActivity$1 searchActivity$1) {
        return new SearchActivity$1$$Lambda$1(searchActivity$1);
    }

    public static Action1 lambdaFactory$(SearchActivity$1 searchActivity$1) {
        return new SearchActivity$1$$Lambda$1(searchActivity$1);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The List is cast with no check. Because the subscription observes on the main thread,
        // onLoaded runs there.
        this.arg$1.onLoaded((List) obj);
    }
}
