/*
 * Static helpers: one sends an analytics event through MobclickAgent, one formats a phone number
 * for display, and one reads the bulk SMS text from default preferences with a built-in fallback.
 */
package com.garrato.contactbook.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

/** 工具类 */
public class Tools {

	private static final String DEFAULT_SMS_CONTENT = "您好，我们是专业的供应商，很高兴认识您，期待与贵公司合作，有需要请随时联系，谢谢！";

	/** 统计事件 */
	public static void countEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	/** 电话显示文字 */
	public static String getPhone(String phone) {
		// Null or blank input gives the placeholder text; e.g. a phone of two spaces trims to
		// empty.
		String text = phone == null ? "" : phone.trim();
		return text.length() == 0 ? "暂无" : text;
	}

	/** 群发短信内容 */
	public static String getSMSContent(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("sms_content", DEFAULT_SMS_CONTENT);
	}
}
