/*
 * Adapts SearchActivity$2$1._lambda$onItemClick$0 to an RxJava Action1, so that method can receive
 * the List a subscription emits.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

final class SearchActivity$2$1$$Lambda$1 implements Action1 {
    private final SearchActivity$2$1 arg$1;

    private SearchActivity$2$1$$Lambda$1(SearchActivity$2$1 obj) {
        this.arg$1 = obj;
    }

    private static Action1 get$Lambda(SearchActivity$2$1 obj) {
        return new SearchActivity$2$1$$Lambda$1(obj);
    }

    public static Action1 lambdaFactory$(SearchActivity$2$1 obj) {
        return new SearchActivity$2$1$$Lambda$1(obj);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The raw List is forwarded unchecked. A non-List item would raise ClassCastException at
        // this cast.
        this.arg$1._lambda$onItemClick$0((List) obj);
    }
}
