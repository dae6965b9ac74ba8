/*
 * Extends the library dialog with a large number view, nubText, above the title, and with builder
 * setters that return this subclass. Type 9 shows nubText and hides the confirm button, and every
 * other type hides nubText. The views are wired in onCreate, and changeAlertType applies the rule
 * again, so the type can change before or after the dialog is first shown.
 */
package com.lorrozo.xunke.view.widget.sweetAlert;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.R;

/**
 * 提示框，基于 cn.pedant.SweetAlert；另加两种类型：
 * 7 开通会员提示（无图标，两个按钮），9 倒计时（大号数字 nubText，无按钮）
 */
public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    /**
     * Lambdas implement the one abstract method, which takes this subclass. The default method
     * adapts the library's callback by casting, so the dialog passed in must be an instance of
     * this class.
     */
    public interface OnSweetClickListener extends cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);

        @Override
        default void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
            onClick((SweetAlertDialog) sweetAlertDialog);
        }
    }

    public TextView nubText;
    private View confirmButton;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
        // Built in the constructor rather than in onCreate, so setNubText works before the dialog
        // is shown.
        nubText = new TextView(context);
        nubText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        nubText.setTextColor(0xFF575757);
        nubText.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View title = findViewById(R.id.title_text);
        ViewGroup parent = (ViewGroup) title.getParent();
        // Inserting at the title's index places nubText directly above the title and pushes the
        // title down.
        parent.addView(nubText, parent.indexOfChild(title));
        confirmButton = findViewById(R.id.confirm_button);
        // Applies the type given to the constructor or set earlier, since confirmButton was null
        // until the line above.
        showNub(getAlerType());
    }

    /**
     * The base dialog's closing animation leaves its content view GONE; a reused dialog shows it
     * again here.
     */
    @Override
    protected void onStart() {
        getWindow().getDecorView().findViewById(android.R.id.content).setVisibility(View.VISIBLE);
        super.onStart();
    }

    private void showNub(int alertType) {
        nubText.setVisibility(alertType == 9 ? View.VISIBLE : View.GONE);
        // Before onCreate, confirmButton is null, so only nubText changes; onCreate later applies
        // the whole rule.
        if (alertType == 9 && confirmButton != null) {
            confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeAlertType(int alertType) {
        super.changeAlertType(alertType);
        showNub(alertType);
    }

    public SweetAlertDialog setNubText(String text) {
        nubText.setText(text);
        return this;
    }

    /**
     * Covariant returns let calls chain into setNubText and the listener setters without casts.
     */
    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public SweetAlertDialog showCancelButton(boolean isShow) {
        super.showCancelButton(isShow);
        return this;
    }

    /**
     * An overload rather than an override: it accepts this package's listener and passes it to the
     * base setter as the library type.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        super.setConfirmClickListener(listener);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        super.setCancelClickListener(listener);
        return this;
    }
}
