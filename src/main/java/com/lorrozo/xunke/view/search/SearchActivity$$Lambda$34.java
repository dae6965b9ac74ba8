/*
 * Passes a Throwable from an rx Action1 to SearchActivity's _lambda$addItem$46, along with a View
 * captured when the adapter was built, so the error handler knows which view it concerns.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class SearchActivity$$Lambda$34 implements Action1 {
    private final SearchActivity arg$1;
    /**
     * The view is held strongly for as long as this adapter lives.
     */
    private final View arg$2;

    private SearchActivity$$Lambda$34(SearchActivity activity, View view) {
        this.arg$1 = activity;
        this.arg$2 = view;
    }

    private static Action1 get$Lambda(SearchActivity activity, View view) {
        return new SearchActivity$$Lambda$34(activity, view);
    }

    public static Action1 lambdaFactory$(SearchActivity activity, View view) {
        return new SearchActivity$$Lambda$34(activity, view);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The captured view goes first and the cast Throwable second.
        this.arg$1._lambda$addItem$46(this.arg$2, (Throwable) obj);
    }
}
