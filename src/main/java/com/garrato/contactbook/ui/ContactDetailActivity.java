/*
 * Shows the details of one company and its contact person, fetched through ApiClient with the
 * "ContactInfo" intent extra. initRes runs after setContentView so the views exist before the
 * asynchronous handler writes to them. On success the reply's "Body" string is parsed again as
 * JSON, each "BasicInfos" entry fills the company fields, its "Contacts" array fills the person
 * fields, and the loading overlay is hidden. On failure only a toast is shown and the overlay
 * stays visible.
 */
package com.garrato.contactbook.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrato.contactbook.R;
import com.garrato.contactbook.utils.ApiClient;
import com.garrato.contactbook.utils.Tools;
import com.garrato.contactbook.utils.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailActivity extends Activity {

	/**
	 * Hidden only after a "BasicInfos" entry has been written without a parse error.
	 */
	private LinearLayout circle_loading;

	private TextView name, dudy, co_name, cellphone, phone, addr, zhuying,
			faname, chuangzhen, email, ziben, hangye, net, jianjie;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.layout_cantact_detail);
		initRes();

		// Passed to the request as it is; a missing extra gives null.
		final String ContactInfo = getIntent().getStringExtra("ContactInfo");
		ApiClient.getContactDetail(ContactInfo, new TextHttpResponseHandler() {

			// 异步请求接口失败
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Toast.makeText(ContactDetailActivity.this, "不好意思，出错了",
						Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String temp) {
				Log.v("before getContactDetail", temp);
				// Every occurrence of the substring "null" is replaced, inside text values as well
				// as JSON null literals, before anything is parsed.
				String responseString = temp.replaceAll("null", "暂无");
				Log.v("after getContactDetail", responseString);

				int length = responseString.length();

				try {
					if (length > 0) {
						JSONObject result;
						result = new JSONObject(responseString);

						JSONObject bodyJson = new JSONObject(
								result.getString("Body"));
						// 页面
						bodyJson.getJSONObject("Paging");
						JSONArray mobileInfos = bodyJson
								.getJSONArray("BasicInfos");
						int mobileCount = mobileInfos.length();
						if (mobileCount > 0) {// 存在数据
							// Every entry writes to the same views, so with several entries the
							// last one's values are the ones left on screen.
							for (int i = 0; i < mobileCount; i++) {
								// 解析json
								JSONObject mobileInfo = mobileInfos
										.getJSONObject(i);

								JSONArray Contacts = mobileInfo
										.getJSONArray("Contacts");

								// The same holds for the person fields: the last element of
								// "Contacts" wins.
								for (int j = 0; j < Contacts.length(); j++) {
									JSONObject Contact = Contacts
											.getJSONObject(j);
									// 联系人
									name.setText(Contact.getString("Name"));
									dudy.setText(Contact.getString("Position"));
									cellphone.setText(Tools.getPhone(Contact
											.getString("MobliePhone")));
									phone.setText(Tools.getPhone(Contact
											.getString("Phone")));
									email.setText(Contact.getString("Email"));
								}

								co_name.setText(mobileInfo.getString("Name"));
								addr.setText(mobileInfo.getString("Address"));
								zhuying.setText(formatArray(mobileInfo,
										"MainProducts"));
								faname.setText(mobileInfo
										.getString("LegalPerson"));
								// "Fax" is read as an array, joined by formatArray and only then
								// passed to Tools.getPhone.
								chuangzhen
										.setText(Tools.getPhone(formatArray(
												mobileInfo, "Fax")));
								ziben.setText(mobileInfo
										.getString("AnnualTurnover"));
								hangye.setText(formatArray(mobileInfo,
										"MainIndustry"));
								net.setText(mobileInfo.getString("WebSite"));
								jianjie.setText(mobileInfo
										.getString("Introduction"));

								circle_loading.setVisibility(View.GONE);
							}
						}
					}
				} catch (JSONException e) {
					// A missing key ends parsing at that point; fields already set keep their text
					// and the overlay may stay visible.
					Log.e("ContactManager", e.getMessage(), e);
				}

			}
		});
	}

	// 转换数组
	private String formatArray(JSONObject obj, String content) {
		// Joins the array's elements with a full-width comma, so ["A","B","C"] gives "A，B，C"; an
		// empty array gives "".
		String temp = "";
		try {
			JSONArray Contacts = obj.getJSONArray(content);
			for (int i = 0; i < Contacts.length(); i++) {
				if(i==Contacts.length()-1){
					temp += Contacts.getString(i);
				}else{
					temp += Contacts.getString(i) + "，";
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	private void initRes() {
		circle_loading = (LinearLayout) findViewById(R.id.circle_loading);

		co_name = (TextView) findViewById(R.id.co_name);// 公司名称

		name = (TextView) findViewById(R.id.name);// 联系人名称
		dudy = (TextView) findViewById(R.id.dudy);// 职位
		cellphone = (TextView) findViewById(R.id.cellphone);// 手机
		phone = (TextView) findViewById(R.id.phone);// 电话
		addr = (TextView) findViewById(R.id.addr);// 地址
		zhuying = (TextView) findViewById(R.id.zhuying);// 主营
		faname = (TextView) findViewById(R.id.faname);// 公司法人
		chuangzhen = (TextView) findViewById(R.id.chuangzhen);// 传真
		email = (TextView) findViewById(R.id.email);// 邮箱
		ziben = (TextView) findViewById(R.id.ziben);// 资本
		hangye = (TextView) findViewById(R.id.hangye);// 行业
		net = (TextView) findViewById(R.id.net);// 网址
		jianjie = (TextView) findViewById(R.id.jianjie);// 简介
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's home button closes this screen, as setDisplayHomeAsUpEnabled offered it
		// in onCreate.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
