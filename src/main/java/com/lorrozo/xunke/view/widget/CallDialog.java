/*
 * Shows a title-less dialog with two text buttons, a reject and an add. Each button runs its
 * callback, if one is set, and then dismisses the dialog. Callbacks are set through setters and
 * read at click time. Closing by back press or an outside touch runs neither callback.
 */
package com.lorrozo.xunke.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class CallDialog extends Dialog {

    Context mcontext;
    TextView dialogCallDissatisfied;
    TextView dialogCallAdd;

    /**
     * Views are bound right after setContentView in the constructor, so they are ready before show
     * is called.
     */
    public CallDialog(Context context) {
        super(context);
        mcontext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call);
        dialogCallDissatisfied = (TextView) findViewById(R.id.dialog_call_dissatisfied);
        dialogCallAdd = (TextView) findViewById(R.id.dialog_call_add);
        dialogCallDissatisfied.setOnClickListener(view -> onDissatisfied());
        dialogCallAdd.setOnClickListener(view -> onAdd());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    /**
     * With no callback set, either button only dismisses the dialog.
     */
    private IAskDialogCacle iAskDialogCacle = null;//用户点击了拒绝
    private IAskDialogPostive iAskDialogPostive = null;

    /**
     * 拒绝添加
     */
    protected void onDissatisfied() {
        if (iAskDialogCacle != null) {
            iAskDialogCacle.onCacle();
        }
        // The callback runs before dismiss, while the dialog is still showing.
        this.dismiss();
    }

    /**
     * 确认添加
     */
    protected void onAdd() {
        if (iAskDialogPostive != null) {
            iAskDialogPostive.onPostive();
        }
        this.dismiss();
    }

    /**
     * 用户拒绝添加
     */
    public interface IAskDialogCacle {
        void onCacle();
    }

    /**
     * 确认添加
     */
    public interface IAskDialogPostive {
        void onPostive();
    }

    /**
     * May be set or replaced at any time before a click; the field is read only when the button is
     * tapped.
     */
    public void setiAskDialogCacle(IAskDialogCacle iAskDialogCacle) {
        this.iAskDialogCacle = iAskDialogCacle;
    }

    public void setiAskDialogPostive(IAskDialogPostive iAskDialogPostive) {
        this.iAskDialogPostive = iAskDialogPostive;
    }
}
