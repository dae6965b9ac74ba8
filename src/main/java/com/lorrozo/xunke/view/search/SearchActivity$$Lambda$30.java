/*
 * A click listener for a SweetAlertDialog that passes the dialog it receives to SearchActivity's
 * _lambda$showLoadingDialog$42, so the activity can act on that dialog instance.
 */
package com.lorrozo.xunke.view.search;

import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

import java.lang.invoke.LambdaForm$Hidden;

final class SearchActivity$$Lambda$30 implements SweetAlertDialog.OnSweetClickListener {
    /**
     * The activity that handles the dialog click; it is set once and the listener keeps it
     * reachable.
     */
    private final SearchActivity arg$1;

    private SearchActivity$$Lambda$30(SearchActivity activity) {
        this.arg$1 = activity;
    }

    private static SweetAlertDialog.OnSweetClickListener get$Lambda(SearchActivity activity) {
        return new SearchActivity$$Lambda$30(activity);
    }

    /**
     * Returns a new listener bound to the activity on each call.
     */
    public static SweetAlertDialog.OnSweetClickListener lambdaFactory$(SearchActivity activity) {
        return new SearchActivity$$Lambda$30(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The dialog argument is passed on unchanged, and no other state travels with it.
        this.arg$1._lambda$showLoadingDialog$42(sweetAlertDialog);
    }
}
