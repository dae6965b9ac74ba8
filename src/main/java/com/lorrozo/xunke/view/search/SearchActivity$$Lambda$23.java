/*
 * Implements SearchItemAdapter.BootomLoad by calling SearchActivity's _lambda$getDatas$35 whenever
 * onLoad fires, and carries no data of its own beyond the activity.
 */
package com.lorrozo.xunke.view.search;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$23 implements SearchItemAdapter.BootomLoad {
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$23(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static SearchItemAdapter.BootomLoad get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$23(activity);
    }

    /**
     * Builds a new callback for each call, tied to the given activity.
     */
    public static SearchItemAdapter.BootomLoad lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$23(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onLoad() {
        // onLoad takes no arguments, so no data passes from the caller to the activity here.
        this.arg$1._lambda$getDatas$35();
    }
}
