/*
 * Wraps a SearchActivity and a View as a CallDialog.IAskDialogPostive. When the dialog is
 * confirmed, it runs the activity's _lambda$phoneClick$48 on the view that was captured here.
 */
package com.lorrozo.xunke.view.search;

import android.view.View;

import com.lorrozo.xunke.view.widget.CallDialog;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$36 implements CallDialog.IAskDialogPostive {
    private final SearchActivity arg$1;
    private final View arg$2;

    private SearchActivity$$Lambda$36(SearchActivity searchActivity, View view) {
        this.arg$1 = searchActivity;
        this.arg$2 = view;
    }

    private static CallDialog.IAskDialogPostive get$Lambda(SearchActivity searchActivity, View view) {
        return new SearchActivity$$Lambda$36(searchActivity, view);
    }

    /**
     * Each call builds a new instance. The view given here, and not one supplied by the dialog, is
     * the one onPostive later passes on.
     */
    public static CallDialog.IAskDialogPostive lambdaFactory$(SearchActivity searchActivity, View view) {
        return new SearchActivity$$Lambda$36(searchActivity, view);
    }

    @Override
    @LambdaForm$Hidden
    public void onPostive() {
        this.arg$1._lambda$phoneClick$48(this.arg$2);
    }
}
