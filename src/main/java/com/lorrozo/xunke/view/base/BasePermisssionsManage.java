/*
 * Asks the user for Android runtime permissions and reports the outcome through a
 * PermissionsListenr. getPermissions first checks whether every requested permission is already
 * granted. If not, it queries the rationale flag and either shows a warning dialog the user must
 * confirm first, or requests at once. _reqPermission makes the system request, closes any open
 * dialog, and maps the result to onSuccesss or onError with a toast. The ask dialog is kept in a
 * field so the request callback can dismiss it.
 */
package com.lorrozo.xunke.view.base;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.lorrozo.xunke.model.permissions.RxPermissions;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;

public class BasePermisssionsManage {

    /**
     * Loaded from StateSharedManager by each constructor call; being static, a new instance
     * overwrites the value that every other instance reads.
     */
    private static boolean isFirst;

    /**
     * Set by showPessionAskDialog and dismissed once the request finishes or fails; null until the
     * dialog has been shown.
     */
    SweetAlertDialog pessionAskDialog = null;
    SweetAlertDialog loadDialog = null;

    public BasePermisssionsManage() {
        isFirst = StateSharedManager.getStateSharedManager().isFirstUse();
    }

    public void getPermissions(final Activity activity, final String noticeMsg, final PermissionsListenr permissionsListenr, final String... permissions) {
        // Starts true, so an empty permissions array counts as fully granted and goes straight to
        // onSuccesss; one missing permission keeps it false for the rest of the loop.
        boolean hasPessions = true;
        for (String permission : permissions) {
            hasPessions = hasPessions && RxPermissions.getInstance().isGranted(activity, permission);
        }
        if (hasPessions) {
            permissionsListenr.onSuccesss();
        } else {
            RxPermissions.getInstance().shouldShowRequestPermissionRationale(activity, permissions).subscribe(aBoolean -> {
                //非首次使用且无需显示权限说明时，先弹出提示框
                if (!aBoolean & !isFirst) {
                    showPessionAskDialog(activity, noticeMsg, permissionsListenr, permissions);
                } else {

                    // On first use, or when the system says a rationale should be shown, the
                    // request goes out without the dialog.
                    _reqPermission(activity, permissionsListenr, permissions);
                }
            }, throwable -> {
                // A failed rationale query is reported the same way as a refusal.
                permissionsListenr.onError();
                Toast.makeText(activity, "获取权限失败,请到手机设置手动开启权限", Toast.LENGTH_SHORT).show();
            });
        }


    }

    /**
     * 发起请求权限
     *
     * @param activity
     * @param permissionsListenr
     * @param permissions
     */
    private void _reqPermission(final Activity activity, final PermissionsListenr permissionsListenr, final String... permissions) {
        RxPermissions.getInstance().request(activity, permissions).subscribe(aBoolean -> {

            // Dialogs are closed before the listener runs, whatever the result.
            hideProgressDialog();
            if (pessionAskDialog != null) {
                pessionAskDialog.dismiss();
            }
            if (aBoolean) {
                permissionsListenr.onSuccesss();
            } else {
                // Below API 23 permissions are granted at install time, so a denied result there
                // still reports success and only warns that the feature may not work; from 23 on
                // it is an error.
                if (Build.VERSION.SDK_INT >= 23) {
                    permissionsListenr.onError();
                    Toast.makeText(activity, "获取权限失败,请您手动设置你的权限", Toast.LENGTH_SHORT).show();
                } else {
                    permissionsListenr.onSuccesss();
                    Toast.makeText(activity, "获取权限失败,可能会导致该功能无法正常使用", Toast.LENGTH_SHORT).show();
                }
            }
        }, throwable -> {
            permissionsListenr.onError();
            Toast.makeText(activity, "获取权限失败,请您手动设置你的权限", Toast.LENGTH_SHORT).show();

            hideProgressDialog();
            if (pessionAskDialog != null) {
                pessionAskDialog.dismiss();
            }
        });
    }

    /**
     * 显示请求权限提示框
     */
    private void showPessionAskDialog(final Activity activity, final String message, final PermissionsListenr permissionsListenr, final String... permissions) {
        pessionAskDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        pessionAskDialog.setTitleText("温馨提示");
        pessionAskDialog.setCancelText("取消");
        // Cancelling counts as a refusal: the listener gets onError and no request is made.
        pessionAskDialog.setCancelClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            permissionsListenr.onError();
        });
        pessionAskDialog.setConfirmText("开启权限");
        pessionAskDialog.setContentText(message);
        pessionAskDialog.setConfirmClickListener(sweetAlertDialog -> {
            // The same dialog turns into a spinner while the request runs; _reqPermission
            // dismisses it when a result or error arrives.
            pessionAskDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            pessionAskDialog.setContentText("正在开启权限...");
            _reqPermission(activity, permissionsListenr, permissions);
        });
        pessionAskDialog.show();

    }

    /**
     * 显示请求权限进度框
     *
     * @param activity
     */
    private void showProgressDialog(Activity activity) {
        loadDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        loadDialog.setTitleText("寻客,为销售员而生！");
        loadDialog.setContentText("正在开启权限...");
        loadDialog.show();
    }

    /**
     * 隐藏请求框
     */
    private void hideProgressDialog() {
        // The null checks cover dialogs never created by this instance.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (pessionAskDialog != null) {
            pessionAskDialog.dismiss();
        }
    }


    /**
     * 权限请求结果监听器
     */
    public interface PermissionsListenr {
        /**
         * 成功获取权限时
         */
        void onSuccesss();

        /**
         * 拒绝或获取权限失败
         */
        void onError();
    }

}
