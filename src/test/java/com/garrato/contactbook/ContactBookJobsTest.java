/*
 * Robolectric tests drive the contact book's screens end to end: the splash screen and search
 * form, paged results, the detail page, call and SMS intents, adding and deleting phone book
 * entries, and settings. Before each test the singletons are cleared and a content provider is
 * registered for the contacts authority, so phone book rows one test writes stay out of the next.
 * Shared helpers open the form through the splash screen, submit an area and read rows, texts and
 * phone book values. The base class's idle and waitFor give background loads time to finish before
 * values are checked.
 */
package com.garrato.contactbook;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrato.contactbook.contact.ContactInfo;
import com.garrato.contactbook.contact.LocalContactManager;
import com.garrato.contactbook.contact.NetworkContactManager;
import com.garrato.contactbook.searcher.ContactSearcher;
import com.garrato.contactbook.ui.ContactDeleteActivity;
import com.garrato.contactbook.ui.ContactDetailActivity;
import com.garrato.contactbook.ui.ContactListActivity;
import com.garrato.contactbook.ui.SearchActivity;
import com.garrato.contactbook.ui.SettingActivity;
import com.garrato.contactbook.ui.SplashActivity;
import com.lorrozo.xunke.AppTestBase;
import com.lorrozo.xunke.PhoneBook;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactBookJobsTest extends AppTestBase {

	@Before
	public void freshProcess() {
		// the contact book's singletons live as long as the process: each test is a new one
		clearSingletons(LocalContactManager.class, NetworkContactManager.class, ContactSearcher.class);
		// Registers PhoneBook for the contacts authority, so the app's contact inserts and deletes
		// land in it and phoneBook() reads them back.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
	}

	/** Values of one kind of data row in the phone book (names, numbers, companies). */
	static List<String> phoneBook(String mimeType) {
		// Values come back in cursor order, and the tests compare them as ordered lists.
		List<String> out = new ArrayList<>();
		// Only column data1 is read, which holds the name, number or company depending on the MIME
		// type; try-with-resources closes the cursor.
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Data.CONTENT_URI,
				new String[]{"data1"}, Data.MIMETYPE + "=?", new String[]{mimeType}, null)) {
			while (c.moveToNext()) out.add(c.getString(0));
		}
		return out;
	}

	/** SplashActivity by explicit intent, then the search form. */
	static SearchActivity searchForm() {
		SplashActivity splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		// The splash screen starts nothing at once; after 1000 ms of looper time it must have
		// started the search form and be finishing.
		assertNull(nextStarted(splash));
		idle(1000);
		Intent next = nextStarted(splash);
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		return launch(SearchActivity.class, next);
	}

	/** Searches the area on the form; returns the result list once its first page is shown. */
	static ContactListActivity search(String area) {
		SearchActivity form = searchForm();
		((EditText) form.findViewById(android.R.id.edit)).setText(area);
		// The area field and the search button use framework ids.
		form.findViewById(android.R.id.button1).performClick();
		Intent next = nextStarted(form);
		// The area travels to the list screen in an extra whose key is used as it stands.
		assertEquals(area, next.getStringExtra("MessageWran1"));
		ContactListActivity list = launch(ContactListActivity.class, next);
		// The total text fills in only once the first page has loaded; the extra idle lets work
		// posted after that run as well.
		waitFor("results", () -> text(list, R.id.total_result).length() > 0);
		idle(100);
		return list;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static View row(ContactListActivity list, int position) {
		ListView lv = list.findViewById(R.id.contact_list);
		// Converts an adapter position to a child index by subtracting the first visible position;
		// an off-screen row gives null.
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsSearchForm() {
		SearchActivity form = searchForm();
		assertEquals("输入地区，如：广东省深圳市", ((EditText) form.findViewById(android.R.id.edit)).getHint().toString());
		assertTrue(texts(form).contains("搜索"));
	}

	@Test
	public void searchByAreaAndPage() {
		ContactListActivity list = search("广东省");
		// The area matches exactly one page of 10, so loaded and total counts agree.
		assertEquals("搜寻结果10个客户", text(list, R.id.total_result));
		assertEquals("已加载10个客户", text(list, R.id.loading_result));
		ListView lv = list.findViewById(R.id.contact_list);
		for (int i = 0; i < 10; i++) {
			assertTrue(((ContactInfo) lv.getItemAtPosition(i)).getAddress().startsWith("广东省"));
		}
		assertEquals("1.深圳市蓝鲸软件有限公司", rowText(row(list, 0), R.id.company_name));
		// one page only: the loading footer is gone
		assertEquals(View.GONE, lv.getAdapter().getView(10, null, lv).getVisibility());

		// no area of the seed data has more than one page: all areas (empty field) have 40 results;
		// scrolling to the footer loads page 2
		ContactListActivity all = search("");
		assertEquals("搜寻结果40个客户", text(all, R.id.total_result));
		assertEquals("已加载10个客户", text(all, R.id.loading_result));
		ListView lv2 = all.findViewById(R.id.contact_list);
		// Scrolling to the last entry, which is the footer, triggers the load of page 2.
		lv2.smoothScrollToPosition(lv2.getCount() - 1);
		waitFor("page 2", () -> text(all, R.id.loading_result).equals("已加载20个客户"));
		// 20 items plus the footer.
		assertEquals(21, lv2.getCount());
		// The footer stays visible because 20 of the 40 results are loaded.
		assertEquals(View.VISIBLE, lv2.getAdapter().getView(20, null, lv2).getVisibility());
		assertEquals("搜寻结果40个客户", text(all, R.id.total_result));
	}

	@Test
	public void detail() {
		ContactListActivity list = search("广东省");
		ListView lv = list.findViewById(R.id.contact_list);
		lv.performItemClick(row(list, 0), 0, 0);
		Intent next = nextStarted(list);
		// The list passes the company name to the detail screen.
		assertEquals("深圳市蓝鲸软件有限公司", next.getStringExtra("ContactInfo"));
		ContactDetailActivity detail = launch(ContactDetailActivity.class, next);
		// The detail screen has loaded once its spinner is gone.
		waitFor("detail", () -> detail.findViewById(R.id.circle_loading).getVisibility() == View.GONE);
		assertEquals("深圳市蓝鲸软件有限公司", text(detail, R.id.co_name));
		// the last of the company's contacts is shown
		assertEquals("李娜", text(detail, R.id.name));
		assertEquals("客服主管", text(detail, R.id.dudy));
		assertEquals("13800100102", text(detail, R.id.cellphone));
		assertEquals("0755-86000000", text(detail, R.id.phone));
		assertEquals("广东省深圳市南山区科技园南区8号", text(detail, R.id.addr));
		assertEquals("CRM软件，企业管理系统", text(detail, R.id.zhuying));
		assertEquals("陈立", text(detail, R.id.faname));
		assertEquals("0755-86009000", text(detail, R.id.chuangzhen));
		assertEquals("100万-500万", text(detail, R.id.ziben));
		assertEquals("软件", text(detail, R.id.hangye));
		assertEquals("http://www.lanjing.example", text(detail, R.id.net));
		assertTrue(text(detail, R.id.jianjie).startsWith("深圳市蓝鲸软件有限公司主要经营"));
	}

	@Test
	public void call() {
		ContactListActivity list = search("广东省");
		row(list, 0).findViewById(R.id.call_mobile).performClick();
		Intent call = nextStarted(list);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The first row's mobile number is called, and then its landline.
		assertEquals("tel:13800100101", call.getDataString());
		row(list, 0).findViewById(R.id.call_phone).performClick();
		assertEquals("tel:0755-86000000", nextStarted(list).getDataString());
	}

	@Test
	public void addOneToPhoneBook() {
		ContactListActivity list = search("广东省");
		row(list, 0).findViewById(R.id.add_contact).performClick();
		idle(100);
		// One added contact writes one name row, two phone rows (mobile, then landline) and one
		// organization row.
		assertEquals(Arrays.asList("王强"), phoneBook(StructuredName.CONTENT_ITEM_TYPE));
		assertEquals(Arrays.asList("13800100101", "0755-86000000"), phoneBook(Phone.CONTENT_ITEM_TYPE));
		assertEquals(Arrays.asList("深圳市蓝鲸软件有限公司"), phoneBook(Organization.CONTENT_ITEM_TYPE));
		// The add button hides only on the row that was added.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.add_contact).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.add_contact).getVisibility());
	}

	@Test
	public void bulkImportStaysBehindShareGate() {
		ContactListActivity list = search("广东省");
		View share = list.findViewById(R.id.weixinShare);
		// The share button stays hidden until the import button is first tapped.
		assertEquals(View.GONE, share.getVisibility());
		list.findViewById(R.id.button_import).performClick();
		idle(100);
		assertEquals(View.VISIBLE, share.getVisibility());
		// An import tap shows the share gate instead of a confirm dialog, and no contacts are
		// written.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(phoneBook(StructuredName.CONTENT_ITEM_TYPE).isEmpty());
	}

	@Test
	public void weChatShareWithoutWeChat() {
		ContactListActivity list = search("广东省");
		list.findViewById(R.id.button_import).performClick();
		Button share = list.findViewById(R.id.weixinShare);
		assertEquals("分享到微信", share.getText().toString());
		share.performClick();
		assertEquals("您手机未安装微信", ShadowToast.getTextOfLatestToast());
		// isFirst still reads true (its default), so the gate is not passed and a second import
		// tap still does nothing.
		assertTrue(list.getSharedPreferences("info", 0).getBoolean("isFirst", true));
		assertEquals(View.VISIBLE, share.getVisibility());
		list.findViewById(R.id.button_import).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(phoneBook(StructuredName.CONTENT_ITEM_TYPE).isEmpty());
	}

	@Test
	public void smsToAllResults() {
		ContactListActivity list = search("广东省");
		ListView lv = list.findViewById(R.id.contact_list);
		StringBuilder mobiles = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			// Expected recipients are the loaded results' mobiles joined by semicolons, in list
			// order.
			mobiles.append(i == 0 ? "" : ";").append(((ContactInfo) lv.getItemAtPosition(i)).getMobile());
		}
		list.findViewById(R.id.button_sms).performClick();
		Intent sms = nextStarted(list);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + mobiles, sms.getDataString());
		assertTrue(sms.getDataString().startsWith("smsto:13800100101;"));
		// With no saved setting, the SMS body is the default message.
		assertEquals("您好，我们是专业的供应商，很高兴认识您，期待与贵公司合作，有需要请随时联系，谢谢！", sms.getStringExtra("sms_body"));
	}

	@Test
	public void deleteImportedContacts() {
		ContactListActivity list = search("广东省");
		row(list, 0).findViewById(R.id.add_contact).performClick();
		row(list, 1).findViewById(R.id.add_contact).performClick();
		assertEquals(2, phoneBook(StructuredName.CONTENT_ITEM_TYPE).size());
		ContactDeleteActivity delete = launch(ContactDeleteActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContactDeleteActivity.class));
		delete.findViewById(R.id.cd_del).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm dialog states how many imported contacts will be removed.
		assertEquals("即将删除2条数据", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		// Deletion finishes in the background; the success toast with the count shows when it is
		// done.
		waitFor("deleted", () -> "成功删除2条数据".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(phoneBook(StructuredName.CONTENT_ITEM_TYPE).isEmpty());
		assertTrue(phoneBook(Phone.CONTENT_ITEM_TYPE).isEmpty());
		// Both name and phone rows are gone, and the delete screen closes itself.
		assertTrue(delete.isFinishing());
	}

	@Test
	public void settings() {
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity settings = controller.get();
		CheckBox msg = settings.findViewById(R.id.msg_setting);
		CheckBox upgrade = settings.findViewById(R.id.upgrade_setting);
		// A fresh install has both switches on and 10 results per load.
		assertTrue(msg.isChecked() && upgrade.isChecked());
		assertEquals("加载设置（当前每次设置10条）", text(settings, R.id.loading_setting));

		((View) settings.findViewById(R.id.sms_setting_txt).getParent().getParent()).performClick();
		Dialog smsDialog = ShadowDialog.getLatestDialog();
		EditText smsText = smsDialog.findViewById(R.id.ss_sms_ed);
		assertEquals("您好，我们是专业的供应商，很高兴认识您，期待与贵公司合作，有需要请随时联系，谢谢！", smsText.getText().toString());
		smsText.setText("新品上市，欢迎来电");
		smsDialog.findViewById(R.id.ss_ok).performClick();
		// OK closes the dialog and shows the new text on the settings screen.
		assertFalse(smsDialog.isShowing());
		assertEquals("新品上市，欢迎来电", text(settings, R.id.sms_setting_txt));

		((View) settings.findViewById(R.id.loading_setting).getParent()).performClick();
		// Item 2 of the load-size list is 30 per load.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("加载设置（当前每次设置30条）", text(settings, R.id.loading_setting));

		((View) upgrade.getParent()).performClick();
		idle(100);
		assertEquals("当前已是最新版本，无需更新！", ShadowToast.getTextOfLatestToast());

		msg.performClick();
		// Preferences are read after the screen is torn down, so the saved values include the
		// unchecked message switch.
		controller.pause().stop().destroy();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		assertEquals("新品上市，欢迎来电", prefs.getString("sms_content", null));
		assertEquals(30, prefs.getInt("page_setting", 0));
		assertFalse(prefs.getBoolean("enable_msg", true));
		// check_upgrade keeps its checked state; the default false in getBoolean makes this show
		// that the stored value is true.
		assertTrue(prefs.getBoolean("check_upgrade", false));
	}

	/** What the settings screen saves is what the search and the SMS composer read. */
	@Test
	public void settingsDriveSearchAndSms() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		((View) settings.findViewById(R.id.sms_setting_txt).getParent().getParent()).performClick();
		Dialog smsDialog = ShadowDialog.getLatestDialog();
		((EditText) smsDialog.findViewById(R.id.ss_sms_ed)).setText("周末特价");
		smsDialog.findViewById(R.id.ss_ok).performClick();
		((View) settings.findViewById(R.id.loading_setting).getParent()).performClick();
		// Item 1 of the list is 20 per load.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		ContactListActivity all = search("");
		// The first page of an all-area search now holds 20 results instead of 10.
		assertEquals("已加载20个客户", text(all, R.id.loading_result));
		all.findViewById(R.id.button_sms).performClick();
		Intent sms = nextStarted(all);
		// The SMS goes to every loaded result, so there are 20 recipients.
		assertEquals(20, sms.getDataString().split(";").length);
		assertEquals("周末特价", sms.getStringExtra("sms_body"));
	}

	/** An added contact is marked on later searches ("+" hidden, smaller name), matched by the stored number. */
	@Test
	public void addedContactMarkedOnNewSearch() {
		ContactListActivity list = search("广东省深圳市");
		// Only the second row is added, so the first serves as the unmarked control.
		row(list, 1).findViewById(R.id.add_contact).performClick();
		ContactListActivity again = search("广东省深圳市");
		ListView lv = again.findViewById(R.id.contact_list);
		// A new search marks a result as imported when its number is already in the phone book.
		assertTrue(((ContactInfo) lv.getItemAtPosition(1)).isImported());
		assertFalse(((ContactInfo) lv.getItemAtPosition(0)).isImported());
		assertEquals(View.GONE, row(again, 1).findViewById(R.id.add_contact).getVisibility());
		assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.add_contact).getVisibility());
		TextView added = row(again, 1).findViewById(R.id.company_name), other = row(again, 0).findViewById(R.id.company_name);
		// An imported row shows its company name in a smaller text size than an unmarked row.
		assertTrue(added.getTextSize() < other.getTextSize());
	}

	/** No match shows the empty text; deleting with nothing imported or cancelling deletes nothing. */
	@Test
	public void emptyResultAndNothingToDelete() {
		// An area with no match in the data gives a zero total and the empty-list text.
		ContactListActivity none = search("火星省");
		assertEquals("搜寻结果0个客户", text(none, R.id.total_result));
		assertTrue(texts(none).contains("没有找到客户"));

		ContactDeleteActivity delete = launch(ContactDeleteActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContactDeleteActivity.class));
		delete.findViewById(R.id.cd_del).performClick();
		// With nothing imported, delete shows a toast and opens no dialog.
		assertEquals("无可删除数据", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		ContactListActivity list = search("广东省");
		row(list, 0).findViewById(R.id.add_contact).performClick();
		// The same delete screen is used again after an import; the count is checked at tap time,
		// so the confirm dialog now appears.
		delete.findViewById(R.id.cd_del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(100);
		// The negative button cancels: a cancel toast shows and the single name row stays.
		assertEquals("用户取消操作", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("王强"), phoneBook(StructuredName.CONTENT_ITEM_TYPE));
	}
}
