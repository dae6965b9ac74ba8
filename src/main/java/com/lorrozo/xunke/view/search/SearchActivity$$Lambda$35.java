/*
 * Implements CallDialog.IAskDialogCacle by calling the static SearchActivity._lambda$phoneClick$47
 * when onCacle fires; nothing is captured.
 */
package com.lorrozo.xunke.view.search;

import com.lorrozo.xunke.view.widget.CallDialog;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$35 implements CallDialog.IAskDialogCacle {
    /**
     * Created when the class initializes; with no state, one instance is enough.
     */
    private static final SearchActivity$$Lambda$35 instance = new SearchActivity$$Lambda$35();

    private SearchActivity$$Lambda$35() {
    }

    /**
     * Always returns that same instance, unlike the factories that build a new object per call.
     */
    public static CallDialog.IAskDialogCacle lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void onCacle() {
        SearchActivity._lambda$phoneClick$47();
    }
}
