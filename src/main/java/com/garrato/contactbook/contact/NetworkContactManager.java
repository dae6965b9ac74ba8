/*
 * Queries a remote search service over HTTP with OkHttp and turns the JSON reply into a
 * ContactPage, marking a contact as imported when ContactDBHelper knows its mobile. Only the
 * latest call is kept in mCall. Results are posted to the main thread, where deliver drops any
 * response whose call was cancelled or replaced, so the listener gets at most one page per query.
 * Network failures and unparseable replies become an empty page that carries the requested index.
 */
package com.garrato.contactbook.contact;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrato.contactbook.db.ContactDBHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 网络联系人查询 */
public class NetworkContactManager {

	private static final String DEFAULT_SERVICE_URL = "http://book.gamma-contacts.example/contactbook/";
	/**
	 * Base address for every request; config replaces it and ApiClient reads it too. Endpoint
	 * names are appended directly, so it must end with a slash.
	 */
	private static String sServiceUrl = DEFAULT_SERVICE_URL;
	private static NetworkContactManager sInstance = null;

	private final OkHttpClient mClient = new OkHttpClient();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ContactDBHelper mDBHelper;
	private ContactListener mListener = null;
	private Call mCall = null;

	private NetworkContactManager(Context context) {
		mDBHelper = new ContactDBHelper(context);
	}

	/** 设置服务地址 */
	public static void config(String serviceUrl) {
		// A null or empty input keeps the current address.
		if (serviceUrl != null && serviceUrl.length() > 0) {
			sServiceUrl = serviceUrl;
		}
	}

	public static String getServiceUrl() {
		return sServiceUrl;
	}

	public static NetworkContactManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new NetworkContactManager(context.getApplicationContext());
		}
		return sInstance;
	}

	public void setContactListener(ContactListener listener) {
		mListener = listener;
	}

	/** 查询联系人（异步，结果在主线程回调） */
	public void queryContacts(String address, String industry, String category,
			String keyword, String timeStamp, final int pageIndex, int pageSize) {
		// The base address must parse as an HTTP URL, since HttpUrl.parse gives null otherwise.
		HttpUrl.Builder url = HttpUrl.parse(sServiceUrl + "search").newBuilder();
		addParam(url, "Address", address);
		addParam(url, "Industry", industry);
		addParam(url, "Category", category);
		addParam(url, "Keyword", keyword);
		addParam(url, "TimeStamp", timeStamp);
		addParam(url, "PageIndex", String.valueOf(pageIndex));
		addParam(url, "PageSize", String.valueOf(pageSize));
		final Call call = mClient.newCall(new Request.Builder().url(url.build()).build());
		// Set before enqueue so that deliver can compare against it. A later query overwrites it,
		// and the earlier call's result is then ignored.
		mCall = call;
		call.enqueue(new Callback() {
			// Network errors are not reported separately: the listener gets an empty page with
			// pageTotal and totalRecords at 0.
			public void onFailure(Call c, IOException e) {
				deliver(call, new ContactPage(pageIndex, 0, 0));
			}

			public void onResponse(Call c, Response response) throws IOException {
				ContactPage page;
				try {
					// A parse error, an ErrCode other than 1000 or a missing Body or Paging all
					// end in the catch below with the same empty page.
					page = parsePage(response.body().string());
				} catch (Exception e) {
					page = new ContactPage(pageIndex, 0, 0);
				}
				deliver(call, page);
			}
		});
	}

	/** 取消查询 */
	public void cancelQuery() {
		// Once mCall is null, a result that was already posted fails the identity check in
		// deliver.
		if (mCall != null) {
			mCall.cancel();
			mCall = null;
		}
	}

	private static void addParam(HttpUrl.Builder url, String name, String value) {
		// Null parameters are left out of the URL, while empty strings are still sent.
		if (value != null) {
			url.addQueryParameter(name, value);
		}
	}

	private ContactPage parsePage(String text) throws Exception {
		JSONObject result = new JSONObject(text);
		if (!"1000".equals(result.getString("ErrCode"))) {
			throw new Exception(result.optString("ErrMsg"));
		}
		JSONObject body = result.getJSONObject("Body");
		JSONObject paging = body.getJSONObject("Paging");
		// Paging values come from the reply, not the request, so this index can differ from the
		// one asked for.
		ContactPage page = new ContactPage(paging.getInt("PageIndex"),
				paging.getInt("PageCount"), paging.getInt("TotalRecords"));
		JSONArray infos = body.getJSONArray("MobileInfos");
		for (int i = 0; i < infos.length(); i++) {
			JSONObject info = infos.getJSONObject(i);
			ContactInfo contact = new ContactInfo();
			// optString returns an empty string for a missing key, so absent fields come through
			// as empty strings rather than null.
			contact.company = info.optString("Name");
			contact.nickname = info.optString("ContactName");
			contact.position = info.optString("Position");
			contact.address = info.optString("Address");
			contact.phone = info.optString("Phone");
			contact.mobile = info.optString("MobilePhone");
			contact.timestamp = info.optString("TimeStamp");
			// This database lookup runs once per row on the OkHttp callback thread, not the main
			// thread.
			contact.imported = mDBHelper.findByMobile(contact.mobile) != null;
			page.getValues().add(contact);
		}
		return page;
	}

	private void deliver(final Call call, final ContactPage page) {
		mHandler.post(new Runnable() {
			public void run() {
				// 已取消或已被新的查询替代的请求不再回调
				if (call == mCall && !call.isCanceled() && mListener != null) {
					// Clearing mCall here turns a later cancelQuery into a no-op for this finished
					// call.
					mCall = null;
					mListener.onQueryResult(page);
				}
			}
		});
	}
}
