/*
 * Shares a fixed app link, title and summary to WeChat chat or timeline and to QQ or Qzone through
 * the vendor SDKs. Both SDK handles are static and created lazily from keys read out of manifest
 * meta-data with SysUtil.getMeta, then reused by later shares. WeChat shares build a webpage
 * message with the app icon as thumbnail and send it through the IWXAPI handle. QQ shares pass a
 * Bundle and a QQiUiListener that reports the outcome as an app broadcast.
 */
package com.lorrozo.xunke.model.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;

import java.util.ArrayList;

public class TxUtil {

    /**
     * Lowest value of getWXAppSupportAPI() at which shareWeChatLine accepts timeline sharing
     * without a warning.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Link, title and summary sent in every WeChat and QQ share.
     */
    private static String sharUrl = "http://www.app-share.example/update/share.html";
    private static String sharTitle = "HI,我们用『寻客』找客户，推荐你试试";
    private static String sharContent = "找客户就用『寻客』，排名第一的找客户利器，1000万业务员在使用，点击这里下载";


    /**
     * 发送到微信朋友圈
     *
     * @param context
     */
    public static void shareWeChatLine(Context context) {
        // The version is checked only after the request was sent; if the installed WeChat reports
        // a lower support level, a toast shows that level in hex.
        boolean isSucc = shareAppWeChat(context, SendMessageToWX.Req.WXSceneTimeline);
        if (isSucc) {
            int wxSdkVersion = wxapiFactory.getWXAppSupportAPI();
            if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION)
                Toast.makeText(context, "您的微信版本" + Integer.toHexString(wxSdkVersion) + "不支持分享朋友圈", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 发送到微信会话
     *
     * @param context
     */
    public static void shareWeChatSession(Context context) {
        shareAppWeChat(context, SendMessageToWX.Req.WXSceneSession);
    }


    public static void shareQQ(Activity context) {
        shareAppTecent(context, true);
    }

    public static void shareQZone(Activity context) {
        shareAppTecent(context, false);
    }

    /**
     * Shared WeChat handle, null until initWeChat reads a non-empty key; getWxApi creates it on
     * demand.
     */
    public static IWXAPI wxapiFactory;


    public static IWXAPI getWxApi() {
        if (wxapiFactory == null) {
            initWeChat();
        }
        return wxapiFactory;
    }

    /**
     * 初始化微信API
     *
     * @return
     */
    public static boolean initWeChat() {
        // The meta-data value is turned into text with String.valueOf, so an Integer entry works
        // as well as a String.
        String wxKey = String.valueOf(new SysUtil().getMeta(R.string.meta_name_wx_key));
        if (!StringUtil.isEmpty(wxKey)) {
            // The handle is created once, but registerApp runs on every call, so each share
            // registers the key again.
            if (wxapiFactory == null) {
                wxapiFactory = WXAPIFactory.createWXAPI(ApplicationBase.getApplication(), wxKey, true);
            }
            wxapiFactory.registerApp(wxKey);
            boolean isSupport = wxapiFactory.isWXAppSupportAPI();
            boolean isInastall = wxapiFactory.isWXAppInstalled();
            // True only when WeChat is installed and supports the API; the handle stays set either
            // way.
            if (!isSupport || !isInastall) return false;
            else return true;
        }
        return false;
    }

    /**
     * 基本分享
     *
     * @param context
     * @param scene   微信分享场景
     */
    private static boolean shareAppWeChat(Context context, int scene) {
        boolean shared = false;
        // Any false result from initWeChat, whether WeChat is missing, unsupported or the key is
        // empty, shows the not-installed toast.
        boolean isInstall = initWeChat();
        if (!isInstall) {
            Toast.makeText(ApplicationBase.getApplication(), "您手机未安装微信", Toast.LENGTH_SHORT).show();
        } else {

            WXMediaMessage wxMediaMessage = new WXMediaMessage();

            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = sharUrl;

            Bitmap thumb = BitmapFactory.decodeResource(ApplicationBase.getApplication().getResources(), R.mipmap.icon);
            // The thumbnail is the app icon converted to bytes by ImageUtil.bmpToByteArray.
            wxMediaMessage.thumbData = ImageUtil.bmpToByteArray(thumb, true);

            wxMediaMessage.mediaObject = wxWebpageObject;
            wxMediaMessage.title = sharTitle;
            wxMediaMessage.description = sharContent;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is the type followed by the current millisecond count, such as
            // "webpage" plus the millis.
            req.transaction = buildTransaction("webpage");
            req.message = wxMediaMessage;
            req.scene = scene;

            wxapiFactory.sendReq(req);
            // Returns true once the request is handed to the SDK, without waiting for the share's
            // outcome.
            shared = true;
        }
        return shared;

    }

    private static String buildTransaction(final String type) {
        // A null type yields just the milliseconds as a string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * QQ相关的实例对象
     */
    public static Tencent tencent;

    /**
     * 初始化QQ
     *
     * @param context
     * @return
     */
    public static Tencent initTecent(Context context) {
        // The app id is stored in meta-data and parsed as an int; it is read on every call but
        // used only when the instance is first created with the application context.
        int qqAppID = Integer.valueOf(String.valueOf(new SysUtil().getMeta(R.string.meta_name_tx_api)));
        if (tencent == null) {
            tencent = Tencent.createInstance(qqAppID + "", ApplicationBase.getApplication());
        }
        return tencent;
    }

    /**
     * @param context
     * @param sharToQQ 是否分享到QQ
     */
    private static void shareAppTecent(Activity context, boolean sharToQQ) {
        initTecent(context);
        // This if governs the whole if/else below: QQ gets targetUrl, title and summary, and Qzone
        // also gets req_type 1 and an empty imageUrl list.
        if (tencent != null)
            if (sharToQQ) {
                Bundle bundle = new Bundle();
                bundle.putString("targetUrl", sharUrl);
                bundle.putString("title", sharTitle);
                bundle.putString("summary", sharContent);
                // Each share gets its own QQiUiListener bound to the calling activity.
                tencent.shareToQQ(context, bundle, new QQiUiListener(context));
            } else {
                Bundle qzoneBundle = new Bundle();
                qzoneBundle.putString("targetUrl", sharUrl);
                qzoneBundle.putString("title", sharTitle);
                qzoneBundle.putString("summary", sharContent);
                qzoneBundle.putInt("req_type", 1);
                ArrayList<String> imageUrls = new ArrayList<>();
                qzoneBundle.putStringArrayList("imageUrl", imageUrls);
                tencent.shareToQzone(context, qzoneBundle, new QQiUiListener(context));

            }
    }

    /**
     * Turns the QQ SDK outcome into an app broadcast: success sends broad_share_success and stores
     * "1" through putShareStr, while error and cancel both send broad_share_fail.
     */
    static class QQiUiListener extends TecentUiListener {

        Activity context;
        /**
         * One Intent per listener; only its action is set before each broadcast.
         */
        Intent broadintent;

        public QQiUiListener(Activity context) {
            this.context = context;
            this.broadintent = new Intent();
        }

        @Override
        public void onComplete(Object o) {
            broadintent.setAction("broad_share_success");
            context.sendBroadcast(broadintent);
            StateSharedManager.getStateSharedManager().putShareStr("1");
        }

        @Override
        public void onError(UiError uiError) {
            broadintent.setAction("broad_share_fail");
            context.sendBroadcast(broadintent);
        }

        @Override
        public void onCancel() {
            broadintent.setAction("broad_share_fail");
            context.sendBroadcast(broadintent);
        }
    }

}
