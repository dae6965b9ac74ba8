/*
 * Adapts SearchActivity$2$1._lambda$onItemClick$1 to an RxJava Action1 that takes a Throwable, for
 * use as a subscription's error callback.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$2$1$$Lambda$2 implements Action1 {
    private final SearchActivity$2$1 arg$1;

    private SearchActivity$2$1$$Lambda$2(SearchActivity$2$1 obj) {
        this.arg$1 = obj;
    }

    private static Action1 get$Lambda(SearchActivity$2$1 obj) {
        return new SearchActivity$2$1$$Lambda$2(obj);
    }

    public static Action1 lambdaFactory$(SearchActivity$2$1 obj) {
        return new SearchActivity$2$1$$Lambda$2(obj);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Only Throwable values are valid input here. Any other type makes the unchecked cast
        // throw ClassCastException.
        this.arg$1._lambda$onItemClick$1((Throwable) obj);
    }
}
