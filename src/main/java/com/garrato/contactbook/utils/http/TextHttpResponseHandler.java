/*
 * Callback pair for text HTTP results, which ApiClient calls on the main thread.
 */
package com.garrato.contactbook.utils.http;

import org.apache.http.Header;

/** 文本结果回调（在主线程调用） */
public abstract class TextHttpResponseHandler {

	public abstract void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable);

	public abstract void onSuccess(int statusCode, Header[] headers,
			String responseString);
}
