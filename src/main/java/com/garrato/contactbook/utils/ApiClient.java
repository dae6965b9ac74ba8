/*
 * Fetches a company's details from the detail endpoint of the configured service and passes the
 * raw body to a TextHttpResponseHandler on the main thread. Transport errors call onFailure with
 * status 0 and the exception. Replies outside the 2xx range call onFailure with the code and body.
 * Headers are passed as an empty array.
 */
package com.garrato.contactbook.utils;

import android.os.Handler;
import android.os.Looper;

import com.garrato.contactbook.contact.NetworkContactManager;
import com.garrato.contactbook.utils.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 接口调用 */
public class ApiClient {

	private static final OkHttpClient sClient = new OkHttpClient();
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	/** 获取公司详情（异步，结果在主线程回调） */
	public static void getContactDetail(String company, final TextHttpResponseHandler handler) {
		HttpUrl url = HttpUrl.parse(NetworkContactManager.getServiceUrl() + "detail")
				.newBuilder().addQueryParameter("Name", company).build();
		sClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			public void onFailure(Call call, final IOException e) {
				sHandler.post(new Runnable() {
					public void run() {
						handler.onFailure(0, new Header[0], null, e);
					}
				});
			}

			public void onResponse(Call call, Response response) throws IOException {
				final int code = response.code();
				final boolean ok = response.isSuccessful();
				// The body is read here on the callback thread; string() consumes it, so it can be
				// read only once.
				final String text = response.body().string();
				sHandler.post(new Runnable() {
					public void run() {
						if (ok) {
							handler.onSuccess(code, new Header[0], text);
						} else {
							handler.onFailure(code, new Header[0], text, null);
						}
					}
				});
			}
		});
	}
}
