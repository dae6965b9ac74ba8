/*
 * Adapts an rx Action1 callback to SearchActivity: each value it receives is cast to List and
 * handed to the activity's _lambda$init$0 method.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

import rx.functions.Action1;

final class SearchActivity$$Lambda$1 implements Action1 {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$1(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static Action1 get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$1(activity);
    }

    /**
     * Returns a new adapter bound to the given activity on every call; nothing is cached.
     */
    public static Action1 lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$1(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // A value that is not a List fails here with ClassCastException before reaching the
        // activity.
        this.arg$1._lambda$init$0((List) obj);
    }
}
