/*
 * Shares a fixed webpage link to the timeline through the IWXAPI SDK, using the app id read from
 * the manifest meta-data key WX_APPKEY. When the send request is accepted, it stores isFirst as
 * false in the info preferences and hides ContactListActivity's static weixinShare view.
 */
package com.garrato.contactbook.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.garrato.contactbook.ui.ContactListActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 微信分享：分享成功后解锁批量导入 */
public class ShareTool {

	private static final String SHARE_URL = "http://www.app-share.example/update/share.html";

	public static void initWeiXinShare(Activity activity) {
		String appId = null;
		try {
			// If the meta-data bundle is missing, the exception is printed and appId stays null.
			// If only the key is missing, String.valueOf turns the null into the text null.
			appId = String.valueOf(activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA).metaData.get("WX_APPKEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
		api.registerApp(appId);
		if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
			Toast.makeText(activity, "您手机未安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = SHARE_URL;
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = webpage;
		message.title = "找客户，一键导入通讯录";
		message.description = "按地区搜索企业联系人，一键导入手机通讯录，推荐你试试";
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Appending the current time makes each transaction id distinct.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		// The flag is stored as soon as sendReq returns true, before any response comes back from
		// the app.
		if (api.sendReq(req)) {
			activity.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
					.putBoolean("isFirst", false).commit();
			if (ContactListActivity.weixinShare != null) {
				ContactListActivity.weixinShare.setVisibility(View.GONE);
			}
		}
	}
}
