/*
 * Keeps one reusable VIP prompt and one loading indicator per instance, each shown against the
 * Context last passed in. The VIP prompt is built on the first call and reused afterwards, with
 * only its text changing; its two buttons start activities as new tasks. The loading indicator is
 * rebuilt on every show request. It goes away on a hide request, when the user cancels it, or when
 * its window loses focus.
 */
package com.lorrozo.xunke.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.LogManager;
import com.lorrozo.xunke.view.me.MeShareActivity;
import com.lorrozo.xunke.view.me.VipMemberActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

public class BaseDialogManage {

    CustManager custManager = new CustManager();
    LogManager logManager = new LogManager();


    ProgressDialog loadingDialog;

    /**
     * Only the first call builds the dialog, so both listeners keep the context parameter from
     * that call, and later calls only swap the content text. While the dialog is already visible,
     * a new content string is ignored and show is not called again.
     */
    public void showVipDialog(Context context,String content){
        this.context = context;

        if(vipDialog==null){
            vipDialog = new SweetAlertDialog(this.context,7);
            vipDialog.setCancelText("免费获取");
            vipDialog.setConfirmText("立即开通");
            vipDialog.setCancelable(false);
            vipDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    Intent intent = new Intent(BaseDialogManage.this.context, VipMemberActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the stored context is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    vipDialog.dismiss();
                }
            });

            vipDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(final SweetAlertDialog sweetAlertDialog) {
                    Intent intent = new Intent(BaseDialogManage.this.context, MeShareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    sweetAlertDialog.dismiss();
                }
            });
        }



        if(vipDialog.isShowing()==false) {
            vipDialog.setContentText(content);
            vipDialog.show();
        }
    }

    SweetAlertDialog vipDialog;
    Context context=null;

    /**
     * 加载界面
     */
    public void showLoadingDialog(Context context,boolean isshow,String text){
        this.context = context;

        // A hide request when no dialog was ever shown does nothing. Each show request builds a
        // fresh dialog and overwrites loadingDialog, so a hide dismisses only the most recent one.
        if(!isshow){
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }

        }else {
                loadingDialog = new ProgressDialog(this.context,text);
                loadingDialog.setCancelable(true);
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        loadingDialog.dismiss();
                    }
                });
            loadingDialog.show();
        }

    }


    /**
     * This is an inner, non-static class, so it needs a BaseDialogManage instance to be
     * constructed. The two-argument constructor applies the CustomProgressDialog style.
     */
    public class ProgressDialog extends Dialog {

        public ProgressDialog(Context context, String strMessage) {
            this(context,R.style.CustomProgressDialog,strMessage);
        }

        public ProgressDialog(Context context, int theme, String strMessage) {
            super(context, theme);
            this.setContentView(R.layout.progree_dialog);

            // 设置居中
            this.getWindow().getAttributes().gravity = Gravity.CENTER;
            TextView tvMsg = (TextView)this.findViewById(R.id.empty_loading_text);
            if (tvMsg != null){
                tvMsg.setText(strMessage);
            }
        }


        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // The dialog dismisses itself as soon as its window loses focus, for example when
            // another window or activity comes to the front.
            if (!hasFocus){
                dismiss();
            }
        }

    }



}
