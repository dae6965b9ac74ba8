/*
 * Shows a paged list of contacts found by a shared searcher, and loads the next page when
 * scrolling stops with the last row in view. It also offers two actions on the loaded results: a
 * bulk import into local contacts and a group SMS. onCreate can reset and reconfigure the searcher
 * from an intent extra, then sets up the list, footer, empty view and buttons, and requests page
 * 1. Results return through onQueryResult, and the local contact manager reports back through
 * onImportProgress and onImportResult. Those import callbacks use mProgressDialog without a null
 * check, so showProgressDialog must run before importContacts starts.
 */
package com.garrato.contactbook.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.garrato.contactbook.R;
import com.garrato.contactbook.contact.ContactInfo;
import com.garrato.contactbook.contact.ContactListener;
import com.garrato.contactbook.contact.ContactPage;
import com.garrato.contactbook.contact.LocalContactImportListener;
import com.garrato.contactbook.contact.LocalContactManager;
import com.garrato.contactbook.contact.NetworkContactManager;
import com.garrato.contactbook.searcher.ContactSearcher;
import com.garrato.contactbook.ui.adapter.ContactAdapter;
import com.garrato.contactbook.utils.ShareTool;
import com.garrato.contactbook.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements both listener interfaces so that `this` can be passed as the callback to the searcher
 * and to the local contact manager.
 */
public class ContactListActivity extends Activity implements ContactListener,
		LocalContactImportListener {

	private ViewAnimator mEmptyView;
	private View mFooterView;

	private ProgressDialog mProgressDialog = null;

	private ContactSearcher mSearcher;
	private ContactAdapter mAdapter;

	/**
	 * Set in onCreate to the current instance, so static code can reach the live activity and its
	 * share button.
	 */
	public static ContactListActivity contactListActivity = null;

	public static Button weixinShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		contactListActivity = this;
		// 初始化搜索器
		Intent messageIntent = getIntent();
		String searchAddress = messageIntent.getStringExtra("MessageWran1");
		if (searchAddress != null) {

			mSearcher = ContactSearcher.getInstance(this);
			mSearcher.reset();
			mSearcher.setAddress(searchAddress);
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			// Page size comes from the default preferences and falls back to 10 when unset.
			int pageSize = preferences.getInt("page_setting", 10);
			mSearcher.setPageSize(pageSize);
			String address = MobclickAgent.getConfigParams(this, "service_url");
			NetworkContactManager.config(address);
			Map<String, String> values = new HashMap<String, String>();
			values.put("Address", searchAddress);
			MobclickAgent.onEvent(this, "search", values);
		}
		// 创建列表
		mEmptyView = (ViewAnimator) findViewById(R.id.no_contact);
		mFooterView = LayoutInflater.from(this).inflate(R.layout.layout_loading,
				null);
		ListView listView = (ListView) findViewById(R.id.contact_list);
		listView.setEmptyView(mEmptyView);
		listView.addFooterView(mFooterView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				// The parent's adapter wraps the footer, and the footer row's item is null, so the
				// null check ignores taps on the loading footer.
				ContactInfo cInfo = (ContactInfo)((Adapter) parent.getAdapter()).getItem(position);
				if (cInfo != null) {
					System.out.println(cInfo);
					Intent intent = new Intent();
					Bundle data = new Bundle();
					// Only the company string is passed on, under the key "ContactInfo".
					data.putString("ContactInfo",cInfo.getCompany());
					intent.setClass(ContactListActivity.this, ContactDetailActivity.class);
					intent.putExtras(data);
					startActivity(intent);
				}
			}
			
			
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// The count includes the footer, so with 10 results the count is 11, and the
					// footer at position 10 being visible triggers a request for the next page.
					int itemsLastIndex = view.getCount();
					int lastIndex = view.getLastVisiblePosition();
					if (itemsLastIndex - 1== lastIndex) {
						// Skips the request while a page is already loading or the last page has
						// arrived, so repeated idle events don't send duplicate requests.
						if (!mSearcher.isLoading() && !mSearcher.isLastPage()) {
							mSearcher.search(ContactListActivity.this, 
								mSearcher.getPageIndex() + 1, ContactListActivity.this);
						}
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// 首次使用时点击导入按钮会显示微信分享按钮
		weixinShare = (Button) findViewById(R.id.weixinShare);
		View btnImport = findViewById(R.id.button_import);
		btnImport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This activity never writes the "isFirst" flag, so a tap only reveals the share
				// button until the flag is false.
				boolean isFirst = getSharedPreferences("info", MODE_PRIVATE).getBoolean("isFirst", true);

				if(isFirst) {
					weixinShare.setVisibility(Button.VISIBLE);
				}else{
					onImportContacts();
				}
			}
		});
		View btnSend = findViewById(R.id.button_sms);
		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onSendSMS();
			}
		});
		// 发起查询
		mSearcher = ContactSearcher.getInstance(this);
		mAdapter = new ContactAdapter(mSearcher);
		listView.setAdapter(mAdapter);
		mSearcher.search(this, 1, this);

		LocalContactManager.getInstance(this).setLocalContactImportListener(
				this);
	}

	@Override
	protected void onResume() {
		// 修改button上的显示文字

		if(MobclickAgent.getConfigParams(this, "btntxt") != null && !MobclickAgent.getConfigParams(this, "btntxt").equals("")) {
			weixinShare.setText(MobclickAgent.getConfigParams(this, "btntxt"));
		}
		super.onResume();

	}

	/**
	 * Starts the share setup only while the first-use flag is still true.
	 */
	public void wxShare(View view) {
		boolean isFirst = getSharedPreferences("info", MODE_PRIVATE).getBoolean("isFirst", true);

		if(isFirst) {
			ShareTool.initWeiXinShare(ContactListActivity.this);
		}
	}

	public void onQueryResult(ContactPage page) {
		if (mSearcher.getResults().isEmpty()) {
			mEmptyView.setVisibility(View.VISIBLE);
			// Switches the empty view to its second child once a query returns no results.
			mEmptyView.setDisplayedChild(1);
		}
		mAdapter.notifyDataSetChanged();
		// Hides the footer once the current page equals the total, for example page 3 of 3.
		if (page.getPageIndex() == page.getPageTotal()) {
			mFooterView.setVisibility(View.GONE);
		}
		TextView total = (TextView)findViewById(R.id.total_result);
		TextView loading = (TextView)findViewById(R.id.loading_result);
		// The total comes from the page, and the loaded count from the accumulated results; with
		// 25 matches, page size 10 and two pages loaded, these show 25 and 20.
		total.setText(String.format("搜寻结果%d个客户", page.getTotalRecords()));
		loading.setText(String.format("已加载%d个客户", mSearcher.getResults().size()));
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	   switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				// Do nothing
				break;
		}
	   return super.onOptionsItemSelected(item);
	}

	public void onImportContacts() {
		final int importCount = mSearcher.getImportableCount();
		// A count of zero or less shows a toast and opens no dialog.
		if (importCount <= 0) {
			Toast.makeText(this, "无可导入数据或已经导入过", Toast.LENGTH_SHORT).show();
		} else {
			final ArrayList<ContactInfo> contacts = mSearcher.getResults();
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				builder.setIcon(R.drawable.icon);
				builder.setTitle("批量导入");
				builder.setMessage(String.format("即将导入%d条数据", importCount));
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Tools.countEvent(ContactListActivity.this, "import");
								// The dialog is shown before importContacts so the progress
								// callbacks find it, and its maximum is the importable count.
								showProgressDialog("批量导入", "正在导入数据", importCount);
								final LocalContactManager manager = LocalContactManager
										.getInstance(ContactListActivity.this);
								manager.importContacts(contacts);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Toast.makeText(ContactListActivity.this, "用户取消操作",
										Toast.LENGTH_SHORT).show();
							}
						});
				builder.show();
			}
		}
	}
	
	public void onSendSMS() {
		Tools.countEvent(this, "SendSMS");
		ArrayList<ContactInfo> contacts = mSearcher.getResults();
		// Joins mobile numbers with ";", so two contacts "a" and "b" give "a;b;", which is then
		// trimmed to "a;b".
		StringBuffer number = new StringBuffer();
		for (ContactInfo contact : contacts) {
			number.append(contact.getMobile());
			number.append(";");
		}
		// 去掉末尾的分隔符
		String mobile = number.length() > 0
			? number.toString().substring(0, number.length() - 1) : "";
		Uri uri = Uri.parse("smsto:" + mobile);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		String content = Tools.getSMSContent(this);
		intent.putExtra("sms_body", content);
		startActivity(intent);
	}

	public void showProgressDialog(String title, String message, int max) {
		// Reuses an existing dialog but resets its progress, maximum and texts on each call.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setProgress(0);
		mProgressDialog.setMax(max);
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	public void onImportResult(int count) {
		Toast.makeText(this, String.format("成功导入%d条数据", count), Toast.LENGTH_SHORT)
				.show();
		mProgressDialog.dismiss();
		// Cleared after dismissal so the next import creates a new dialog.
		mProgressDialog = null;
	}

	public void onImportProgress(int imported, int total) {
		// Both the message and the bar track the number imported so far.
		mProgressDialog.setMessage(String.format("正在导入第%d条数据", imported));
		mProgressDialog.setProgress(imported);
	}
	
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null) {
			// Dismissed so the dialog window doesn't outlive the activity.
			mProgressDialog.dismiss();
		}
		// Cancellation is requested on the shared searcher with this activity, the same object
		// that was passed as listener to search.
		mSearcher.cancel(this);
		super.onDestroy();
	}

}
