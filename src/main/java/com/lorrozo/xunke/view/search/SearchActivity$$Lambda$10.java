/*
 * Routes focus changes on a view to SearchActivity: the listener holds the activity and passes
 * both the view and its new focus state to _lambda$initMenuLay$9.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$10 implements View.OnFocusChangeListener {
    /**
     * The activity that receives every focus event, fixed at construction.
     */
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$10(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static View.OnFocusChangeListener get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$10(activity);
    }

    public static View.OnFocusChangeListener lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$10(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onFocusChange(View view, boolean z) {
        // Per the Android listener contract, z is true when the view gained focus and false when
        // it lost it.
        this.arg$1._lambda$initMenuLay$9(view, z);
    }
}
