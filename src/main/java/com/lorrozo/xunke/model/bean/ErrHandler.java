/*
 * Shows error text to the user through one lazily created shared instance. The text appears either
 * as a short Toast tied to the application context or as a short Snackbar anchored to a view the
 * caller supplies.
 */
package com.lorrozo.xunke.model.bean;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

public class ErrHandler {
	private ErrHandler() {
	}

	private static ErrHandler errHandler;

	public static ErrHandler getErrHandler() {
		if (errHandler == null)
			errHandler = new ErrHandler();
		return errHandler;
	}

	public void showError(String error) {
        Toast.makeText(ApplicationBase.getApplication(), error, Toast.LENGTH_SHORT).show();
	}
    /**
     * Snackbar.make searches upward from pView for a suitable parent, so pView must be attached to
     * a layout.
     */
    public void showError(String error,View pView) {

        Snackbar.make(pView,error,Snackbar.LENGTH_SHORT).show();
    }


	public void showErrorDialog(String errMsg, Context context) {
		SweetAlertDialog finaldialog = new SweetAlertDialog(context);
	}
}
