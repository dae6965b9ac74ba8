/*
 * Device helpers used across the app: screen metrics and dp conversion, keyboard control,
 * connectivity, process and service checks, phone, SMS, browser and QQ launches, package and
 * manifest meta-data lookups, a persisted session id, and a reflection-based cleanup of input
 * method references. Several methods reach system services through the application object from
 * ApplicationBase instead of the caller's context. Calling and texting first ask for the runtime
 * permission through BasePermisssionsManage and launch their intent only in the success callback.
 * The session id is cached in an instance field and backed by StateSharedManager, so an id created
 * once is reused by later instances.
 */
package com.lorrozo.xunke.model.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.view.base.BasePermisssionsManage;
import com.lorrozo.xunke.view.widget.CallDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

public class SysUtil {

    /**
     * Session id cached in memory; empty means not loaded yet, and getsID fills it from storage or
     * a new UUID.
     */
    public String SID = "";
    /**
     * Key under which the session id is stored in StateSharedManager; changing it makes existing
     * installs generate a new id.
     */
    private String SID_SHARD_KEY = "XK_SID_KEY";

    //获取屏幕尺寸
    public DisplayMetrics getScreenSize(Context mContext) {
        // The context must be an Activity, because the cast is needed to reach its window manager;
        // an application context throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    public final boolean hasSdcard() {
        // True only when external storage is mounted read-write; MEDIA_MOUNTED_READ_ONLY and every
        // other state give false.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 显示隐藏键盘
     */
    public void changeKeyBoard(View v, boolean show) {
        // The view supplies its window token when hiding; SHOW_FORCED keeps the keyboard open
        // until it is hidden explicitly.
        InputMethodManager imm = (InputMethodManager) ApplicationBase.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        if (!show) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // 是否可以上网
    public boolean isNetConnected() {
        ConnectivityManager conMan = (ConnectivityManager) ApplicationBase.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all means offline.
        if (conMan == null || conMan.getActiveNetworkInfo() == null)
            return false;
        android.net.NetworkInfo mobileInfo = conMan.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);
        // A missing network of either type becomes a null state, which the CONNECTED comparisons
        // below treat as not connected.
        android.net.NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        android.net.NetworkInfo wifiInfo = conMan.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        // Only mobile or Wi-Fi count, so an active connection of another type still returns false.
        if (android.net.NetworkInfo.State.CONNECTED == mobile
                || android.net.NetworkInfo.State.CONNECTED == wifi) {
            return true;
        }
        return false;
    }


    //校验进程是否启动
    public boolean isProessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // Compares every process name with equals; the loop doesn't stop at the first match, but
        // the result is the same.
        for (ActivityManager.RunningAppProcessInfo info : lists) {// 注意使用equals,而不是==
            if (info.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 进入页面的时候，如果有号码，马上拨号，如果没有号码，显示对话框
     *
     * @param activity   activity
     * @param num        电话号码
     * @param show
     * @param callDialog 未联系对话框
     */
    public void callPhone(final Activity activity, final String num, final boolean show, final CallDialog callDialog) {
        // An empty number or the string "--" returns silently, with no permission prompt and no
        // dialog.
        if (TextUtils.isEmpty(num) || num.equals("--")) return;
        // The call happens only once CALL_PHONE is granted; on denial onError does nothing and no
        // dialog is shown.
        new BasePermisssionsManage().getPermissions(activity, "开启通话权限,关闭该权限会使通话功能无法使用", new BasePermisssionsManage.PermissionsListenr() {
            @Override
            public void onSuccesss() {
                _callPhone(num, show, callDialog);
            }

            @Override
            public void onError() {
            }
        }, android.Manifest.permission.CALL_PHONE);

    }

    private void _callPhone(final String num, boolean show, CallDialog callDialog) {
        // Uses the application context, which is why FLAG_ACTIVITY_NEW_TASK is added: starting an
        // activity from outside an Activity needs a new task.
        Context mApp = ApplicationBase.getApplication().getApplicationContext();
        Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start, such as no activity handling ACTION_CALL, is only logged.
        try {
            mApp.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is shown whether or not the call started, so callDialog must be non-null when
        // show is true.
        if (show) callDialog.show();
    }


    /**
     * 向特定号码发生短信
     */
    public void sendSMS(Activity activity, final String num) {
        // Numbers rejected by StringUtil.checkPhone are ignored without any feedback.
        if (StringUtil.checkPhone(num)) {
            new BasePermisssionsManage().getPermissions(activity, "开启短信权限,关闭该权限会使短信功能无法使用", new BasePermisssionsManage.PermissionsListenr() {
                @Override
                public void onSuccesss() {
                    _sendSms(num);
                }

                @Override
                public void onError() {

                }
            }, android.Manifest.permission.SEND_SMS);

        }
    }

    private void _sendSms(String num) {
        // smsto: with ACTION_SENDTO opens a message composer addressed to num rather than sending
        // directly.
        Uri smsUri = Uri.parse("smsto:" + num);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
        Context mApp = ApplicationBase.getApplication().getApplicationContext();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApp.startActivity(intent);
    }

    /**
     * 跳转到浏览器
     */
    public void skipToWeb(Activity activity, String url) {
        // An empty url does nothing; otherwise the browser check decides between a toast and the
        // VIEW intent.
        if (!TextUtils.isEmpty(url)) {
            if (!hasBrowser(activity)) {
                Toast.makeText(activity, "您的手机上未发现浏览器", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // Started from the caller's activity, so no NEW_TASK flag is needed here.
                activity.startActivity(intent);
            }
        }
    }

    private boolean hasBrowser(Context context) {
        PackageManager pm = context.getPackageManager(); // 获得PackageManager对象
        // Asks the package manager for activities that can view a browsable http URI; any match
        // counts as a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://");
        intent.setData(uri);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        // A null list is treated as no browser.
        return list == null ? false : list.size() > 0;
    }


    /**
     * Lookup order is memory, then StateSharedManager, then a fresh UUID saved for next time;
     * synchronized on this instance so two threads sharing it don't create two ids.
     */
    public synchronized String getsID() {
        //如果在内存中有，返回当前的值
        if (StringUtil.isEmptyStr(SID)) {
            //尝试获取本地的SID
            SID = StateSharedManager.getStateSharedManager().get(SID_SHARD_KEY, String.class);
            //如果没有拿到，创建一个新的，并存储在硬盘中
            if (StringUtil.isEmptyStr(SID)) {
                SID = getUUID();
                StateSharedManager.getStateSharedManager().put(SID_SHARD_KEY, SID);
            }
        }
        return SID;
    }

    public String getUUID() {
        // Random type 4 UUID in its 36-character hyphenated form.
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }


    /**
     * 根据屏幕密度将dp转换为px
     *
     * @param context
     * @param dp
     * @return
     */
    public int Dp2Px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 1.75 gives 17.5 + 0.5 =
        // 18.0, so 18 px; at density 1.0 it gives 10.5, truncated to 10.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 当前应用程序的版本号
     *
     * @return
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager manager = ApplicationBase.getApplication().getPackageManager();
            // Reads versionCode of the package with the literal name given here;
            // NameNotFoundException leaves the result at 0.
            PackageInfo info = manager.getPackageInfo("com.garrato.contactbook", 0);
            versionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获得meta-data
     *
     * @param resId
     * @return
     */
    public Object getMeta(int resId) {
        String metaName = "";
        Object o = null;
        ApplicationInfo appInfo = null;
        try {
            // resId names a string resource whose value is the meta-data key; the application info
            // must be fetched with GET_META_DATA or metaData would be null.
            metaName = ApplicationBase.getApplication().getResources().getString(resId);
            appInfo = ApplicationBase.getApplication().getPackageManager().getApplicationInfo(ApplicationBase.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            o = appInfo.metaData.get(metaName);
        } catch (Exception e) {
            e.printStackTrace();
            if (appInfo != null && appInfo.metaData != null)
                o = appInfo.metaData.getInt(metaName) + "";
        }
        return o;
    }

    /**
     * 判断包是否存在
     *
     * @param context
     * @param packageName
     * @return
     */
    public final boolean isApkInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // Flag 0 fetches only basic info, enough to test presence; NameNotFoundException means
            // not installed.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo != null) return true;
        else return false;
    }

    /**
     * 跳转到QQ会话
     *
     * @param context
     * @param meQQ
     */
    public void skipToQQ(Context context, String meQQ) {
        // Without the QQ package the chat intent is not started and a toast is shown instead.
        boolean isInstall = isApkInstalled(context, "com.tencent.mobileqq");
        if (isInstall) {
            // meQQ is inserted unencoded as the uin parameter of the chat URI.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + meQQ + "&version=1";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(context, "请您先安装手机QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检测是否有特定服务在运行
     *
     * @param mContext  上下文
     * @param className String型
     * @return
     */
    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are returned, so a service beyond that count isn't found.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        // An empty list returns false early.
        if (!(serviceList.size() > 0)) return false;
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 触发切换键值对
     */
    public int[] setChangeIds(int... ids) {
        // Returns the varargs array itself, letting callers write setChangeIds(1, 2) instead of
        // new int[]{1, 2}.
        return ids;
    }


    /**
     * 根据背景色来改变文字色
     *
     * @param bitmap 传入的图片
     **/
    public void changeTextColorByBg(Bitmap bitmap, final TextView textView) {
        // Palette generation runs asynchronously; the callback keeps the current text color when
        // the image has no vibrant swatch.
        Palette.from(bitmap).generate(palette1 -> {
            Palette.Swatch vibrant = palette1.getVibrantSwatch();
            if (vibrant != null) {
                textView.setTextColor(vibrant.getBodyTextColor());
            }
        });
    }


    /**
     * 创建文件夹
     *
     * @param dir
     */
    public void makeDir(File dir) {
        // Recursion climbs to the first existing ancestor and creates each missing level on the
        // way back, so for a/b/c with only a present, b is made before c.
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    // 通过反射清除InputMethodManager持有的目标context中View的引用，避免内存泄漏
    public static void fixInputMethodManagerLeak(Context destContext) {
        // A null context means nothing to clear.
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // The three private InputMethodManager fields checked for a view reference, in this order.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // getDeclaredField throws when a name isn't present; the catch below logs it and
                // the loop moves to the next name.
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Only a View whose context is exactly destContext is cleared; a view from another
                // context stops the loop, leaving later fields untouched, while a null or non-View
                // value moves on.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


}
