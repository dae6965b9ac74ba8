/*
 * Robolectric tests that drive the customer-management screen of MainActivity end to end against
 * the test server, a local SQLite store and shadowed Android services. Each test first calls
 * login, which registers a fresh account, opens MainActivity and switches to the manage fragment.
 * Tests then seed customers through CustManager and walk the UI with pull, search, pick and row.
 * Child activities are opened with follow, handed back with result and tracked in alive, so @After
 * can destroy whatever is still open. Assertions check both the views and the CUST, RECORD and
 * CONTACT tables, which are read directly through SqlManager.
 */
package com.lorrozo.xunke.view.manage;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrozo.xunke.AppTestBase;
import com.lorrozo.xunke.PhoneBook;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityAddRecordMenuBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.RecordManager;
import com.lorrozo.xunke.model.data.SqlManager;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.util.ExcelUtils;
import com.lorrozo.xunke.model.util.MD5Util;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.me.DeleteBookActivity;
import com.lorrozo.xunke.view.me.MeAddCompanyActivity;
import com.lorrozo.xunke.view.me.MeExportConditionActivity;
import com.lorrozo.xunke.view.me.MeFileActivity;
import com.lorrozo.xunke.view.me.MeItemEditActivity;
import com.lorrozo.xunke.view.me.SettingActivity;
import com.lorrozo.xunke.view.me.SettingCuseActivity;
import com.lorrozo.xunke.view.service.ZoxAlarmService;
import com.lorrozo.xunke.view.widget.AddressActivity;
import com.lorrozo.xunke.view.widget.ImgDialog;
import com.lorrozo.xunke.view.widget.audio.VoiceBottomView;
import com.lorrozo.xunke.view.widget.calendar.DatePickActivity;
import com.lorrozo.xunke.view.widget.sweetAlert.SweetAlertDialog;
import com.pushtorefresh.storio.sqlite.queries.Query;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import server.ReplacementServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shares the UI helpers (idle, waitFor, find, texts, clickText) and serverState with AppTestBase;
 * main, manage and db are reset by every login call, so each test must call login before using
 * them.
 */
public class CustomerJobsTest extends AppTestBase {

    /**
     * Set by login; the activity every top-level follow and result call is made against.
     */
    MainActivity main;
    /**
     * The fragment found under tag "manage" after login clicks "管客户"; every list helper reads its
     * binding and manageHandler.
     */
    ManageFragment manage;

    /**
     * Registers an account with a profile on the server (VIP: its VIP end recorded there, which needs this JVM's
     * server to be the one answering), then logs in through MainActivity as LoginActivity does.
     */
    void login(boolean vip) throws Exception {
        // another test JVM may hold the server's ports for a while; this JVM's server takes them when they are free
        for (long end = System.currentTimeMillis() + 120000; System.getProperty("server.running") == null && System.currentTimeMillis() < end; ) {
            // Tries to start the server every half second until the "server.running" system
            // property appears. If it never appears, the loop gives up after 120000 ms and login
            // goes on without it.
            Thread.sleep(500);
            ReplacementServer.start();
        }
        // Builds an 11-digit user name from the clock: for example, nanoTime/1000 = 123456789012
        // gives 123456789012 % 100000000 = 56789012 and the name "13956789012". The password is
        // sent as its MD5 digest.
        String name = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000), pw = MD5Util.MD5("123456");
        // Registration over plain HTTP; the assertion below takes a first response byte of '1' as
        // success.
        URL reg = new URL("http://user.alpha-center.example/usercenter/AjaxValidator.aspx?ValidatorType=0805&UserName=" + name + "&Password=" + pw);
        try (InputStream in = reg.openStream()) {
            assertEquals('1', in.read());
        }
        // The profile is stored under the same name, and its NickName uses the characters from
        // index 7 onward, i.e. the last four digits (e.g. "9012").
        XunKeUser user = new XunKeUser();
        user.UserName = name;
        user.Mobile = name;
        user.NickName = "测试" + name.substring(7);
        assertTrue(new ZoxUserManager().addUser(user).toBlocking().first());
        if (vip) {
            // The server's shared JSON state is edited under the ReplacementServer class lock so
            // its request handlers do not see a half-written account.
            synchronized (ReplacementServer.class) {
                // VipEnd is set 30 days ahead. The L suffix keeps 86400000 * 30 = 2,592,000,000 in
                // long arithmetic, because that value would overflow an int.
                serverState().getAsJsonObject("accounts").getAsJsonObject(name)
                        .addProperty("VipEnd", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L * 30)));
            }
        }
        // The login intent carries the plain password, while registration above sent the MD5
        // digest.
        Intent intent = new Intent().setClassName("com.garrato.contactbook", MainActivity.class.getName())
                .putExtra("type", "normal").putExtra("userName", name).putExtra("password", "123456");
        // setup() runs the whole create/start/resume sequence. The controller goes into alive so
        // the activity is destroyed after the test.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, intent).setup();
        alive.add(mc);
        main = mc.get();
        // Waits for the login to finish building the fragments, then clicks the "管客户" tab so the
        // manage fragment becomes the shown one before it is looked up.
        waitFor("main screen", () -> main.getSupportFragmentManager().findFragmentByTag("manage") != null);
        idle(500);
        clickText(main, "管客户");
        manage = (ManageFragment) main.getSupportFragmentManager().findFragmentByTag("manage");
        // Opened only after login, so queries in stored, records and the contact check go to the
        // same store the app is writing.
        db = new SqlManager();
    }

    /**
     * Depth-first search for the first TextView whose text starts with prefix, returning null when
     * none does. It matches labels whose tail changes, such as "跟进记录(0)" versus "跟进记录(2)".
     */
    static View findPrefix(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View r = findPrefix(((android.view.ViewGroup) v).getChildAt(i), prefix);
                if (r != null) return r;
            }
        return null;
    }

    /** Activities still alive, destroyed as Android does when they finish and at the end of each test. */
    static final List<ActivityController<?>> alive = new ArrayList<>();

    /** Starts the activity of the given type that the given one launched last, as Android would (kept alive, unlike AppTestBase's). */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Drains the started-activity queue. Intents for other classes are discarded, so a second
        // follow on the same parent only sees activities started after this call returns.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null)
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                // A new controller is built from the captured intent so the child gets the extras
                // its parent put in.
                ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
                alive.add(c);
                return c.get();
            }
        // Reached when the queue empties without a match.
        throw new AssertionError(type.getSimpleName() + " not started from " + from.getClass().getSimpleName());
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void result(Activity parent, Activity child) {
        // Requires the child to have finished already, e.g. after its save button or
        // onBackPressed, so that its result code and intent are final.
        assertTrue(child.isFinishing());
        // Delivers the child's result to the parent's onActivityResult. The request intent passed
        // is the child's own starting intent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(300);
        // After the parent has handled the result, the child is taken through pause, stop and
        // destroy and leaves alive.
        destroy(child);
    }

    static void destroy(Activity a) {
        // Iterates over a copy because matching controllers are removed from alive inside the
        // loop.
        for (ActivityController<?> c : new ArrayList<>(alive))
            if (c.get() == a) {
                alive.remove(c);
                c.pause().stop().destroy();
            }
    }

    @After
    public void closeActivities() {
        // Walks alive from newest to oldest so children are torn down before the activities that
        // started them; alive is static, so this also keeps controllers from leaking into the next
        // test.
        for (int i = alive.size() - 1; i >= 0; i--) destroy(alive.get(i).get());
    }

    RecyclerView list() {
        // The customer list backed by manageHandler.custs; rowNames reads that list directly
        // rather than the laid-out rows.
        return manage.mainManageBinding.mainManageRecycler;
    }

    List<String> rowNames() {
        // Names come from the adapter's data in list order, including rows not currently laid out.
        List<String> names = new ArrayList<>();
        for (Cust c : manage.manageHandler.custs) names.add(c.cust_name);
        return names;
    }

    /** Seeds a customer as the add screen saves it (CustManager.inserSingleCust), optionally with a step and a contact. */
    static Cust seed(String name, String step, String contact) {
        // Goes through inserSingleCust, the same path the add screen uses, and blocks for the
        // stored customer, whose cust_id the tests then use. Any contact gets the fixed mobile
        // 13700000000.
        Cust c = new Cust();
        c.cust_name = name;
        c.curr_step = step;
        if (contact != null) {
            Contact co = new Contact();
            co.contact_name = contact;
            co.contact_mobile = "13700000000";
            c.Contacts = new ArrayList<>(Collections.singletonList(co));
        }
        return new CustManager().inserSingleCust(c).toBlocking().first();
    }

    /** Pulls the list down, as a user refreshes it. */
    void pull() {
        // A drag on the pull-to-refresh frame. Down at y=10, ten moves from y=60 to y=600 in 60 px
        // steps, then up at t+700 ms; the 590 px drag is what triggers the reload.
        View frame = manage.mainManageBinding.mainManagePtrClassicFrameLayout;
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        idle(500);
    }

    void search(String key) {
        EditText edit = manage.mainManageBinding.mainManageSearchEdit;
        // The query only runs on the search IME action, not on text changes, so onEditorAction is
        // sent after setText. An empty key clears the search.
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(300);
    }

    /** Opens a drop-down panel (进度 / 排序) and picks a row. */
    void pick(View button, String row) {
        // The button opens its panel; the panel is then chosen by which button was passed: the
        // progress button maps to the step panel, any other button to the sort panel.
        button.performClick();
        idle(300);
        View panel = button == manage.mainManageBinding.mainManagePrgBtn ? manage.mainManageBinding.mainManageMenulayStepLay
                : manage.mainManageBinding.mainManageMenulaySortLay;
        // find returns null if the row text is missing, which ends the test with a
        // NullPointerException.
        find(panel, row).performClick();
        idle(300);
    }

    /** The row view of the customer in the list (scrolled into view). */
    View row(String name) {
        // Fails with the name in the message if the customer is not in the adapter data.
        int pos = rowNames().indexOf(name);
        assertTrue(name + " not listed", pos >= 0);
        // Scrolling first makes the row's view holder exist. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        list().scrollToPosition(pos);
        idle(200);
        return list().findViewHolderForAdapterPosition(pos).itemView;
    }

    SqlManager db;

    /**
     * Reads the row straight from the CUST table, bypassing the UI. get(0) throws when no row has
     * that cust_id; rows with delete_flag set are still returned.
     */
    Cust stored(String custId) {
        return db.storIOSQLite.get().listOfObjects(Cust.class).withQuery(Query.builder().table("CUST")
                .where("cust_id = ?").whereArgs(custId).build()).prepare().executeAsBlocking().get(0);
    }

    /**
     * Sorted by create_time so list positions follow insertion order. Tests rely on this: index 0
     * is the oldest record.
     */
    List<Record> records(String custId) {
        return db.storIOSQLite.get().listOfObjects(Record.class).withQuery(Query.builder().table("RECORD")
                .where("cust_id = ?").whereArgs(custId).orderBy("create_time").build()).prepare().executeAsBlocking();
    }

    /** Opens AddRecordActivity from the row's "跟进记录", as the list does. */
    AddRecordActivity openRecords(String name) {
        // The "跟进记录" label inside the row is clicked rather than the row itself, because the row
        // opens CustIntroActivity instead.
        findPrefix(row(name), "跟进记录").performClick();
        AddRecordActivity a = follow(main, AddRecordActivity.class);
        idle(300);
        return a;
    }

    static void sendText(AddRecordActivity a, String text) {
        // Types into the record menu's edit box and presses its text button.
        a.activityAddRecordBinding.activityAddRecordMenuLay.recordMenuEdit.setText(text);
        a.activityAddRecordBinding.activityAddRecordMenuLay.recordMenuTextBtn.performClick();
        // Returns only once the new bubble shows the text, so the next sendText cannot race the
        // previous save.
        waitFor("record " + text, () -> texts(a.activityAddRecordBinding.activityAddRecordListviewLay).contains(text));
    }

    static void confirmLatestDialog() {
        // The OK button of the newest dialog; it is used for the app's confirm dialogs.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void browseSearchFilterSortAndPage() throws Exception {
        login(false);
        // The tag keeps names apart from customers left by earlier tests in the same store.
        String tag = "浏览" + System.nanoTime() % 100000;
        seed(tag + "意向", "103", null);
        seed(tag + "沟通", "102", "联系人" + tag);
        // Thirty plain customers fill exactly one page. The 2 ms pause between seeds spaces their
        // creation times, so default order lists _29 first.
        for (int i = 0; i < 30; i++) {
            idle(2);
            seed(tag + "_" + i, "", null);
        }
        pull();
        assertEquals(30, rowNames().size());
        assertEquals(tag + "_29", rowNames().get(0));
        // Scrolling past the first page's 30 rows loads the second page, which holds the two
        // tagged customers: 30 + 2 = 32.
        list().scrollToPosition(30);
        waitFor("second page", () -> rowNames().size() == 32);
        assertTrue(texts(row(tag + "_29")).contains("跟进记录(0)"));

        // Search also matches contact names: only the customer whose contact is "联系人"+tag is
        // returned.
        search("联系人" + tag);
        assertEquals(Collections.singletonList(tag + "沟通"), rowNames());
        search("");
        // Step filters map codes to labels: "初步沟通" covers 101 and 102, so 沟通 (102) matches and 意向
        // (103) does not.
        pick(manage.mainManageBinding.mainManagePrgBtn, "初步沟通");
        assertEquals(Collections.singletonList(tag + "沟通"), rowNames());
        assertEquals("初步沟通", manage.mainManageBinding.mainManagePrgT.getText().toString());
        pick(manage.mainManageBinding.mainManagePrgBtn, "确定意向");
        assertEquals(Collections.singletonList(tag + "意向"), rowNames());
        assertTrue(texts(row(tag + "意向")).contains("确定意向"));

        // A pull resets the step filter, and its label goes back to "进度筛选".
        pull();
        assertEquals("进度筛选", manage.mainManageBinding.mainManagePrgT.getText().toString());
        // Narrows the list so the target row is certainly on the loaded page before openRecords
        // looks it up.
        search(tag + "意向");
        AddRecordActivity rec = openRecords(tag + "意向");
        sendText(rec, "回访一次");
        rec.onBackPressed();
        result(main, rec);
        pull();
        // Adding a record does not move the customer in default order; only the modification-time
        // sort puts 意向 first.
        assertEquals(tag + "_29", rowNames().get(0));
        pick(manage.mainManageBinding.mainManageSortBtn, "按修改时间排序");
        assertEquals(tag + "意向", rowNames().get(0));
        pick(manage.mainManageBinding.mainManageSortBtn, "默认排序");
        assertEquals(tag + "_29", rowNames().get(0));
    }

    @Test
    public void exactlyThirtyCustomersStayListedAfterTheEmptyNextPage() throws Exception {
        login(false);
        // Exactly one full page: the next-page request returns nothing.
        for (int i = 0; i < 30; i++) seed("整页" + i, "", null);
        pull();
        assertEquals(30, rowNames().size());
        list().scrollToPosition(30);
        idle(1000);
        // The empty second page must leave the 30 rows in place and the list visible, and hasMore
        // goes false so no further page is requested.
        assertEquals(30, rowNames().size());
        assertTrue(list().isShown());
        assertFalse(manage.manageHandler.manageAdapter.hasMore);
    }

    @Test
    public void stepFiltersTakeTheirSubSteps() throws Exception {
        login(false);
        String tag = "筛选" + System.nanoTime() % 100000;
        // One customer per step code plus one with an empty step; names are tag+code, so expected
        // names are built the same way.
        for (String step : new String[]{"101", "102", "103", "104", "105", "106", ""}) seed(tag + step, step, null);
        pull();
        search(tag);
        // Each row is a filter label followed by the step codes it must show. 正式报价 covers 104 and
        // 105, and 所有 shows all seven, including the empty step.
        String[][] expected = {{"初步沟通", "101", "102"}, {"确定意向", "103"}, {"正式报价", "104", "105"}, {"成交合作", "106"},
                {"所有", "101", "102", "103", "104", "105", "106", ""}};
        for (String[] e : expected) {
            pick(manage.mainManageBinding.mainManagePrgBtn, e[0]);
            List<String> want = new ArrayList<>();
            for (int i = 1; i < e.length; i++) want.add(tag + e[i]);
            // Both lists are sorted before comparison, because the filter's order is not under
            // test here.
            Collections.sort(want);
            List<String> got = new ArrayList<>(rowNames());
            Collections.sort(got);
            assertEquals(e[0], want, got);
        }
    }

    @Test
    public void addCustomerByHandInThreeSteps() throws Exception {
        login(false);
        String name = "手录公司" + System.nanoTime();
        manage.mainManageBinding.mainManageAddBtn.performClick();
        MeAddCompanyActivity add = follow(main, MeAddCompanyActivity.class);
        // The same submit button advances the form page by page. With no name, the first press
        // keeps the activity open.
        add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.me_addcompany_nameE)).setText(name);
        // With the name filled this press moves to the contact page, and the next press moves to
        // the legal-person and capital page.
        add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
        ((EditText) add.findViewById(R.id.me_addcompany_cNameE)).setText("张三");
        ((EditText) add.findViewById(R.id.me_addcompany_cPhoneE)).setText("13800001111");
        ((EditText) add.findViewById(R.id.me_addcompany_cPostionE)).setText("经理");
        add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
        ((EditText) add.findViewById(R.id.me_addcompany_legalE)).setText("李四");
        // Registered capital is picked in a separate list activity. The parent of the "10万以下" text
        // is clicked because the row, not the label, holds the listener.
        add.findViewById(R.id.me_addcompany_regMonyLay).performClick();
        MeItemEditActivity money = follow(add, MeItemEditActivity.class);
        waitFor("capital list", () -> find(money, "10万以下") != null);
        ((View) find(money, "10万以下").getParent()).performClick();
        money.findViewById(R.id.toolbar_saveBtn).performClick();
        result(add, money);
        assertEquals("10万以下", ((TextView) add.findViewById(R.id.me_addcompany_regMonyT)).getText().toString());
        // The last press saves the customer and finishes the activity with the "添加成功" toast.
        add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
        waitFor("saved", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The list picks up the new customer after the add screen closes. No pull is needed here.
        waitFor("row shown", () -> rowNames().contains(name));
        // The legal person and capital are checked in the stored row, and the contact in the list
        // item's belowContact, which is what the row shows.
        Cust c = stored(manage.manageHandler.custs.get(rowNames().indexOf(name)).cust_id);
        assertEquals("李四", c.cust_legal);
        assertEquals("10万以下", c.getRegisteredCapital());
        assertEquals("张三", manage.manageHandler.custs.get(rowNames().indexOf(name)).belowContact.contact_name);
        assertTrue(texts(row(name)).contains("张三"));
    }

    @Test
    public void detailWithFollowUpHistory() throws Exception {
        login(false);
        String name = "详情" + System.nanoTime();
        // Step 104 must appear in the detail as "正式报价", the label shown for 104.
        seed(name, "104", "王五");
        pull();
        AddRecordActivity rec = openRecords(name);
        sendText(rec, "第一次拜访");
        sendText(rec, "第二次拜访");
        rec.onBackPressed();
        result(main, rec);
        row(name).performClick();
        CustIntroActivity intro = follow(main, CustIntroActivity.class);
        // The detail screen's history lists both records in insertion order.
        waitFor("records", () -> intro.binding.activityCustIntroListviewLay.getCount() == 2);
        String shown = texts(intro);
        assertTrue(shown, shown.contains(name) && shown.contains("王五") && shown.contains("正式报价"));
        ListAdapter history = intro.binding.activityCustIntroListviewLay.getAdapter();
        assertEquals("第一次拜访", ((Record) history.getItem(0)).record_value);
        assertEquals("第二次拜访", ((Record) history.getItem(1)).record_value);

        // The bottom panel starts hidden and is shown by clicking the bottom title.
        assertEquals(View.GONE, intro.binding.activityDetailBottomInclude.getRoot().getVisibility());
        intro.binding.activityCustIntroBottomTitle.performClick();
        assertEquals(View.VISIBLE, intro.binding.activityDetailBottomInclude.getRoot().getVisibility());
        intro.onBackPressed();
        result(main, intro);
        // Returning from the detail refreshes the row's record count to 2.
        assertTrue(texts(row(name)).contains("跟进记录(2)"));
    }

    CustIntroActivity openDetail(String name) {
        row(name).performClick();
        CustIntroActivity intro = follow(main, CustIntroActivity.class);
        idle(300);
        return intro;
    }

    EditCustActivity openEdit(CustIntroActivity intro) {
        // The 编辑 action lives in the detail toolbar; assertNotNull gives a clear failure if it is
        // missing.
        View edit = find(intro.mainToolBar, "编辑");
        assertNotNull(edit);
        edit.performClick();
        return follow(intro, EditCustActivity.class);
    }

    @Test
    public void editCustomer() throws Exception {
        login(false);
        String name = "编辑" + System.nanoTime();
        seed(name, "", null);
        pull();
        CustIntroActivity intro = openDetail(name);
        EditCustActivity edit = openEdit(intro);
        // Each field opens its own editor activity, and the change is written to CUST as soon as
        // the editor's result comes back, which the waitFor calls check.
        clickText(edit, "法人");
        MeItemEditActivity legal = follow(edit, MeItemEditActivity.class);
        ((EditText) legal.findViewById(R.id.me_edit_item_edit)).setText("赵六");
        legal.findViewById(R.id.toolbar_saveBtn).performClick();
        result(edit, legal);
        waitFor("saved", () -> "赵六".equals(stored(edit.cust.cust_id).cust_legal));

        clickText(edit, "地址");
        AddressActivity address = follow(edit, AddressActivity.class);
        ListView regions = (ListView) address.findViewById(R.id.activity_address_listLay);
        EditText detail = (EditText) address.findViewById(R.id.activity_address_detailE);
        waitFor("provinces", () -> regions.getCount() > 0);
        // The first province is remembered so a change in the list's first item can be detected
        // after the click.
        Object province = regions.getItemAtPosition(0);
        shadowOf(regions).performItemClick(0);
        // After a province click the screen either shows the detail field at once or lists cities.
        // In the city case a second click picks the first city.
        waitFor("cities", () -> detail.getVisibility() == View.VISIBLE || regions.getCount() > 0 && regions.getItemAtPosition(0) != province);
        if (detail.getVisibility() != View.VISIBLE) shadowOf(regions).performItemClick(0);
        waitFor("detail", () -> detail.getVisibility() == View.VISIBLE);
        detail.setText("中山路1号");
        address.findViewById(R.id.toolbar_saveBtn).performClick();
        result(edit, address);
        // The stored address ends with the typed detail after the chosen region text.
        waitFor("address", () -> stored(edit.cust.cust_id).cust_address.endsWith("中山路1号"));

        clickText(edit, "成立时间");
        DatePickActivity date = follow(edit, DatePickActivity.class);
        // Picking day "15" returns straight away; the stored regist_time then ends in "-15".
        clickText(date, "15");
        result(edit, date);
        waitFor("date", () -> stored(edit.cust.cust_id).regist_time.endsWith("-15"));
        idle(500);
        // The edit screen shows the new legal person, and so do the detail and the list after each
        // result is handed back.
        assertTrue(texts(edit).contains("赵六"));
        edit.onBackPressed();
        result(intro, edit);
        assertTrue(texts(intro).contains("赵六"));
        intro.onBackPressed();
        result(main, intro);
        assertEquals("赵六", manage.manageHandler.custs.get(rowNames().indexOf(name)).cust_legal);
    }

    @Test
    public void addEditDeleteContact() throws Exception {
        login(false);
        String name = "联系" + System.nanoTime();
        seed(name, "", null);
        pull();
        CustIntroActivity intro = openDetail(name);
        EditCustActivity edit = openEdit(intro);
        clickText(edit, "添加联系人");
        // The edit screen's contact grid shows one child per contact; adding, changing and
        // deleting all go through CustContactActivity.
        CustContactActivity add = follow(edit, CustContactActivity.class);
        add.activityCompanyContactItemBinding.companyContactNameE.setText("钱七");
        add.activityCompanyContactItemBinding.companyContactPhoneE.setText("13912345678");
        add.findViewById(R.id.toolbar_saveBtn).performClick();
        waitFor("added", add::isFinishing);
        result(edit, add);
        assertEquals("钱七", ((TextView) edit.binding.custEditIndustyGrid.getChildAt(0)).getText().toString());

        edit.binding.custEditIndustyGrid.getChildAt(0).performClick();
        CustContactActivity change = follow(edit, CustContactActivity.class);
        // A landline number is accepted as the contact's mobile.
        change.activityCompanyContactItemBinding.companyContactPhoneE.setText("010-62345678");
        change.findViewById(R.id.toolbar_saveBtn).performClick();
        waitFor("changed", change::isFinishing);
        result(edit, change);
        assertEquals("010-62345678", edit.cust.Contacts.get(0).contact_mobile);

        edit.binding.custEditIndustyGrid.getChildAt(0).performClick();
        CustContactActivity del = follow(edit, CustContactActivity.class);
        // Delete removes the contact from the grid and the customer, but the CONTACT row stays
        // with delete_flag 0, as the query below shows.
        del.activityCompanyContactItemBinding.companyContactDeleteBtn.performClick();
        waitFor("deleted", del::isFinishing);
        result(edit, del);
        assertEquals(0, edit.binding.custEditIndustyGrid.getChildCount());
        List<Contact> rows = db.storIOSQLite.get().listOfObjects(Contact.class).withQuery(Query.builder()
                .table("CONTACT").where("cust_id = ?").whereArgs(edit.cust.cust_id).build()).prepare().executeAsBlocking();
        assertEquals(1, rows.size());
        assertEquals(0, (int) rows.get(0).delete_flag);
    }

    @Test
    public void contactNeedsNameAndValidPhone() throws Exception {
        login(false);
        String name = "校验" + System.nanoTime();
        seed(name, "", null);
        pull();
        EditCustActivity edit = openEdit(openDetail(name));
        clickText(edit, "添加联系人");
        CustContactActivity add = follow(edit, CustContactActivity.class);
        View save = add.findViewById(R.id.toolbar_saveBtn);
        // Saving with only a phone number gives the empty-field toast.
        add.activityCompanyContactItemBinding.companyContactPhoneE.setText("13912345678");
        save.performClick();
        assertEquals("名称,电话不能为空!", ShadowToast.getTextOfLatestToast());
        add.activityCompanyContactItemBinding.companyContactNameE.setText("孙八");
        // Ten digits, a leading 2, letters and a too-short landline are each refused with the same
        // toast, and the activity stays open.
        for (String bad : new String[]{"1391234567", "23912345678", "abc", "010-123"}) {
            add.activityCompanyContactItemBinding.companyContactPhoneE.setText(bad);
            save.performClick();
            assertEquals(bad, "请输入正确的电话格式", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(add.isFinishing());
        // An area code with a dash and eight digits passes, and the activity finishes.
        add.activityCompanyContactItemBinding.companyContactPhoneE.setText("0571-88889999");
        save.performClick();
        waitFor("landline accepted", add::isFinishing);
    }

    @Test
    public void deleteCustomerIsSoft() throws Exception {
        login(false);
        String name = "删除" + System.nanoTime();
        // A second customer whose name starts the same way checks that a search for the deleted
        // name still finds the survivor.
        Cust c = seed(name, "", null);
        seed(name + "留", "", null);
        pull();
        ((View) row(name).findViewById(R.id.smMenuViewRight)).findViewWithTag(c.cust_id).performClick();
        idle(500);
        assertFalse(rowNames().contains(name));
        // Deletion is soft: the CUST row remains, with delete_flag 0 and a non-empty delete_time.
        waitFor("flagged", () -> stored(c.cust_id).delete_flag == 0);
        assertFalse(stored(c.cust_id).delete_time.isEmpty());
        // Neither a pull nor a search brings the deleted customer back.
        pull();
        assertTrue(rowNames().contains(name + "留"));
        assertFalse(rowNames().contains(name));
        search(name);
        assertEquals(Collections.singletonList(name + "留"), rowNames());
    }

    ActivityAddRecordMenuBinding menu(AddRecordActivity a) {
        return a.activityAddRecordBinding.activityAddRecordMenuLay;
    }

    static void grant(String... permissions) {
        // Runtime permissions are granted on the shadow application before the screens ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The reminder service as the login starts it. */
    static ZoxAlarmService alarmService() {
        Intent started;
        // Drains started services until the reminder service's intent is found and builds that
        // service from it. Tests that use it call onDestroy on it at the end.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (ZoxAlarmService.class.getName().equals(started.getComponent().getClassName()))
                return Robolectric.buildService(ZoxAlarmService.class, started).create().get();
        }
        throw new AssertionError("ZoxAlarmService not started");
    }

    static void turn(NumberPicker picker, int value) {
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand.
        // picker.getValue() is passed as the new value because setValue can clamp an out-of-range
        // value.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
    }

    /** Sets a reminder from the record screen: ReminderActivity, time picked in its dialog hoursAhead from its own now. */
    ReminderActivity remind(AddRecordActivity rec, String note, int hoursAhead) {
        while (shadowOf(rec).getNextStartedActivity() != null) ;
        // The queue is drained first so follow below can only match the ReminderActivity started
        // by this tap.
        menu(rec).recordMenuRemindBtn.performClick();
        if (shadowOf(rec).peekNextStartedActivity() == null) menu(rec).recordMenuRemindBtn.performClick(); // a tap after an earlier reminder only closes that menu
        // The time dialog opens from a click on the parent of the reminder's image view.
        ReminderActivity rem = follow(rec, ReminderActivity.class);
        ((View) rem.binding.img.getParent()).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The day picker's children are year, month and day; the time picker's are hour and
        // minute.
        ViewGroup day = (ViewGroup) picker.findViewById(R.id.add_reminder_dayPicker), time = (ViewGroup) picker.findViewById(R.id.add_reminder_timePicker);
        Calendar at = Calendar.getInstance();
        at.clear();
        // Reads the dialog's current time into a Calendar. The picker month is 1-based and
        // Calendar's is 0-based, hence the -1.
        at.set(np(day, 0).getValue(), np(day, 1).getValue() - 1, np(day, 2).getValue(), np(time, 0).getValue(), np(time, 1).getValue());
        // Calendar carries any overflow: a dialog at 23:30 plus 1 hour becomes 00:30 on the next
        // day, with the day, month and year pickers turned to match.
        at.add(Calendar.HOUR_OF_DAY, hoursAhead);
        turn(np(day, 0), at.get(Calendar.YEAR));
        turn(np(day, 1), at.get(Calendar.MONTH) + 1);
        turn(np(day, 2), at.get(Calendar.DAY_OF_MONTH));
        turn(np(time, 0), at.get(Calendar.HOUR_OF_DAY));
        turn(np(time, 1), at.get(Calendar.MINUTE));
        picker.findViewById(R.id.dialog_picker_top_submitBtn).performClick();
        rem.binding.activityReminderRmarks.setText(note);
        // A reminder not in the future is not saved: the activity stays open on its toast and the
        // caller checks and closes it.
        if (hoursAhead > 0) {
            rem.findViewById(R.id.toolbar_saveBtn).performClick();
            waitFor("reminder saved", rem::isFinishing);
            result(rec, rem);
            // The saved reminder also shows as a bubble under its note.
            waitFor("reminder shown", () -> texts(rec.activityAddRecordBinding.activityAddRecordListviewLay).contains(note));
        }
        return rem;
    }

    static NumberPicker np(ViewGroup g, int i) {
        return (NumberPicker) g.getChildAt(i);
    }

    static ShadowAlarmManager alarms() {
        // Alarms are read from the shadow AlarmManager to check what the reminder service
        // scheduled.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void addTextVoiceImageAndTagRecords() throws Exception {
        login(false);
        // Voice recording and file access need these runtime permissions before the menu buttons
        // do anything.
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String name = "记录" + System.nanoTime();
        Cust c = seed(name, "103", null);
        pull();
        AddRecordActivity rec = openRecords(name);
        sendText(rec, "电话沟通");

        menu(rec).recordMenuTagBtn.performClick();
        idle(300);
        clickText(rec, "需要回访");
        // A quick-tag tap saves a record at once, without the send button.
        waitFor("tag record", () -> records(c.cust_id).size() == 2);

        menu(rec).recordMenuImagBtn.performClick();
        idle(300);
        rec.findViewById(R.id.layout_bottom_img_camareBtn).performClick();
        // The camera button starts a chooser. The test answers it with a 40x30 PNG written to the
        // cache dir, and the record's value becomes that file's path.
        Intent chooser = shadowOf(rec).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File img = new File(rec.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(rec).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        waitFor("image record", () -> records(c.cust_id).size() == 3);

        menu(rec).recordMenuVoiceBtn.performClick();
        idle(300);
        VoiceBottomView voice = rec.addRecordHandler.voiceMenuContentLay;
        // Recording runs while the play button is held: the press lands on its centre and the
        // release comes once the timer shows a one-second prefix.
        View hold = voice.findViewById(R.id.dialog_voice_playBtn);
        int[] at = new int[2];
        hold.getLocationOnScreen(at);
        float x = at[0] + hold.getWidth() / 2f, y = at[1] + hold.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        voice.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor("recording", () -> rec.activityAddRecordBinding.timerTv.getText().toString().startsWith("0′1"));
        // The release comes 1500 ms after the press, and the stored length label is "0′1″".
        voice.onTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("voice record", () -> records(c.cust_id).size() == 4);

        List<Record> saved = records(c.cust_id);
        // The type codes in insertion order: text 1, tag 6, image 3, voice 2.
        assertEquals(Arrays.asList("1", "6", "3", "2"), Arrays.asList(saved.get(0).record_type, saved.get(1).record_type, saved.get(2).record_type, saved.get(3).record_type));
        assertEquals("需要回访", saved.get(1).record_value);
        assertEquals(img.getPath(), saved.get(2).record_value);
        assertTrue(saved.get(3).record_value.startsWith(BaseData.RECORD_VOICE_LOC));
        assertEquals("0′1″", saved.get(3).mark);
        waitFor("four bubbles", () -> rec.activityAddRecordBinding.activityAddRecordListviewLay.getCount() == 4);
        // The customer's step stays 103 after these four records.
        assertEquals("a record other than a step change keeps the step", "103", stored(c.cust_id).curr_step);
    }

    @Test
    public void configureQuickTags() throws Exception {
        login(false);
        String name = "标签" + System.nanoTime(), mine = "已报价" + System.nanoTime() % 1000;
        Cust c = seed(name, "", null);
        pull();
        AddRecordActivity rec = openRecords(name);
        menu(rec).recordMenuTagBtn.performClick();
        idle(300);
        // " ＋ " in the tag menu opens AddRecordTag, where the same label shows the input row.
        clickText(rec, " ＋ ");
        AddRecordTag tags = follow(rec, AddRecordTag.class);
        clickText(tags, " ＋ ");
        assertEquals(View.VISIBLE, tags.addtagBinding.activityRecordAddtagEditLay.getVisibility());
        tags.addtagBinding.activityRecordAddtagEdit.setText("感觉有戏");
        tags.addtagBinding.activityRecordAddtagBtn.performClick();
        // "感觉有戏" is already a quick tag, so adding it is refused with a toast.
        assertEquals("该快捷标签已存在", ShadowToast.getTextOfLatestToast());
        tags.addtagBinding.activityRecordAddtagEdit.setText(mine);
        tags.addtagBinding.activityRecordAddtagBtn.performClick();
        // After the new tag is added, save and result return it to the record screen, where it is
        // clicked to create a type 6 record.
        tags.addtagBinding.activityRecordAddtagToolbar.toolbarSaveBtn.performClick();
        result(rec, tags);
        clickText(rec, mine);
        waitFor("tag record", () -> records(c.cust_id).size() == 1);
        assertEquals(mine, records(c.cust_id).get(0).record_value);
        assertEquals("6", records(c.cust_id).get(0).record_type);
    }

    @Test
    public void changeSalesStep() throws Exception {
        login(false);
        String name = "阶段" + System.nanoTime();
        Cust c = seed(name, "101", null);
        pull();
        AddRecordActivity rec = openRecords(name);
        // Clicking a step label writes a type 4 record whose value is the step code and updates
        // the customer's curr_step to it.
        clickText(rec, rec.getString(R.string.determined_intention));
        waitFor("step record", () -> records(c.cust_id).size() == 1);
        Record r = records(c.cust_id).get(0);
        assertEquals("4", r.record_type);
        assertEquals("103", r.record_value);
        assertEquals("103", stored(c.cust_id).curr_step);
        waitFor("bubble", () -> texts(rec.activityAddRecordBinding.activityAddRecordListviewLay).contains("确定意向"));
        rec.onBackPressed();
        result(main, rec);
        assertTrue(texts(row(name)).contains("确定意向"));
        // The step filter then lists the customer under its new step.
        pick(manage.mainManageBinding.mainManagePrgBtn, "确定意向");
        assertTrue(rowNames().contains(name));
    }

    @Test
    public void deleteRecordsAndCancelReminder() throws Exception {
        login(false);
        ZoxAlarmService service = alarmService();
        String name = "删记录" + System.nanoTime();
        Cust c = seed(name, "", null);
        pull();
        AddRecordActivity rec = openRecords(name);
        sendText(rec, "写错了");
        // One text record plus a one-hour reminder, which schedules one alarm.
        remind(rec, "明早回电", 1);
        waitFor("alarm set", () -> alarms().getScheduledAlarms().size() == 1);
        ListView bubbles = rec.activityAddRecordBinding.activityAddRecordListviewLay;
        // Each pass long-clicks the top bubble and picks "删除该条记录", leaving 1 then 0 records in
        // both the table and the list.
        for (int left = 1; left >= 0; left--) {
            bubbles.getOnItemLongClickListener().onItemLongClick(bubbles, bubbles.getChildAt(0), 0, 0);
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("删除该条记录", menu.getListView().getAdapter().getItem(0));
            shadowOf(menu).clickOnItem(0);
            final int n = left;
            waitFor("record deleted", () -> records(c.cust_id).size() == n && bubbles.getCount() == n);
        }
        // Deleting the reminder record also cancels its alarm.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        service.onDestroy();
    }

    @Test
    public void playVoiceAndViewImageRecords() throws Exception {
        login(false);
        String name = "播放" + System.nanoTime();
        Cust c = seed(name, "", null);
        // The voice file only has to exist. Playback length comes from the MediaInfo registered
        // for its path, which gives 2000 ms.
        File voiceFile = new File(BaseData.RECORD_VOICE_LOC, "v" + System.nanoTime() + ".amr"), img = new File(BaseData.RECORD_VOICE_LOC, "p.png");
        voiceFile.getParentFile().mkdirs();
        Files.write(voiceFile.toPath(), new byte[64]);
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceFile.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        for (String[] r : new String[][]{{"2", voiceFile.getPath(), "0′2″"}, {"3", img.getPath(), "40x30"}}) {
            Record record = new Record();
            record.record_type = r[0];
            record.record_value = r[1];
            record.mark = r[2];
            record.cust_id = c.cust_id;
            // Records are inserted through RecordManager with their customer, then the test waits
            // until both rows are in RECORD.
            new RecordManager().insertRecord("seedRecord", record, c);
            idle(100);
        }
        waitFor("seeded", () -> records(c.cust_id).size() == 2);
        pull();
        AddRecordActivity rec = openRecords(name);
        ListView bubbles = rec.activityAddRecordBinding.activityAddRecordListviewLay;
        waitFor("bubbles", () -> bubbles.findViewById(R.id.record_list_item_content_voiceLay) != null);
        ImageView level = (ImageView) bubbles.findViewById(R.id.record_list_item_content_voiceLevel);
        bubbles.findViewById(R.id.record_list_item_content_voiceLay).performClick();
        // Clicking the voice bubble shows the voice_cycle drawable. After 2500 ms, past the 2000
        // ms duration, it is back to voice_playing3.
        assertEquals(R.drawable.voice_cycle, shadowOf(level.getDrawable()).getCreatedFromResId());
        idle(2500);
        assertEquals(R.drawable.voice_playing3, shadowOf(level.getDrawable()).getCreatedFromResId());
        // Clicking the image bubble opens an ImgDialog.
        bubbles.findViewById(R.id.record_list_item_content_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImgDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reminderFiresNotification() throws Exception {
        login(false);
        ZoxAlarmService service = alarmService();
        String name = "提醒" + System.nanoTime();
        Cust c = seed(name, "", null);
        pull();
        AddRecordActivity rec = openRecords(name);
        remind(rec, "带合同去拜访", 1);
        Record r = records(c.cust_id).get(0);
        // A reminder is stored as a type 5 record whose mark holds the trigger time in epoch
        // milliseconds, and the alarm is set for exactly that time.
        assertEquals("5", r.record_type);
        waitFor("alarm set", () -> alarms().getScheduledAlarms().size() == 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(Long.parseLong(r.mark), alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Firing the PendingIntent makes the reminder post a notification whose id is the record's
        // id, with the note as its text.
        alarm.operation.send();
        idle(300);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(r.id.intValue());
        assertNotNull(n);
        assertEquals("提醒备忘", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("带合同去拜访", n.extras.getString(Notification.EXTRA_TEXT));
        service.onDestroy();
    }

    @Test
    public void reminderMustBeFutureAndOnlyTheNext24HoursAreScheduled() throws Exception {
        login(false);
        ZoxAlarmService service = alarmService();
        String name = "窗口" + System.nanoTime();
        Cust c = seed(name, "", null);
        pull();
        AddRecordActivity rec = openRecords(name);
        // With -1 hours the save is skipped inside remind. The toast shows and the picker dialog
        // is still up, so the test backs out.
        ReminderActivity past = remind(rec, "过去", -1);
        assertEquals("提醒时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        past.onBackPressed();
        result(rec, past);
        // The 49-hour reminder is saved first, then the 23-hour one; both become records.
        remind(rec, "后天", 49);
        remind(rec, "今天", 23);
        assertEquals(2, records(c.cust_id).size());
        idle(500);
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
        // Only the reminder inside the next 24 hours gets an alarm, the 23-hour one at index 1 in
        // create_time order.
        assertEquals(1, set.size());
        assertEquals(Long.parseLong(records(c.cust_id).get(1).mark), set.get(0).triggerAtTime);
        service.onDestroy();
    }

    /** Logs in as a VIP, seeds customers for the export and opens the export popup item given. */
    void exportPopup(int item) {
        // The export button opens a popup list. Item 0 leads to the conditional export screen,
        // item 1 to the file list and item 2 to the phone-book export.
        manage.mainManageBinding.mainManageExportExcelBtn.performClick();
        ListView pop = (ListView) manage.actionMenupopWind.getContentView();
        shadowOf(pop).performItemClick(item);
    }

    @Test
    public void exportCustomersToExcelByStep() throws Exception {
        // Export needs a VIP account; without one the button is hidden, as exportNeedsVip checks.
        login(true);
        String tag = "导出" + System.nanoTime();
        // One customer has every exported column filled in, and two are seeded bare. Only 甲 and 乙
        // are at step 103, so 丙 (101) must not be exported.
        Cust full = new Cust();
        full.cust_name = tag + "甲";
        full.curr_step = "103";
        full.cust_legal = "法人甲";
        full.cust_address = "北京市海淀区";
        full.cust_mainproduct = "软件";
        Contact co = new Contact();
        co.contact_name = "周九";
        co.contact_sex = "先生";
        co.contact_position = "总监";
        co.contact_mobile = "13600000001";
        co.contact_tel = "010-66667777";
        co.contact_fax = "010-66668888";
        co.contact_email = "z@example.com";
        full.Contacts = new ArrayList<>(Collections.singletonList(co));
        new CustManager().inserSingleCust(full).toBlocking().first();
        seed(tag + "乙", "103", null);
        seed(tag + "丙", "101", null);
        idle(1000);
        pull();
        assertEquals(View.VISIBLE, manage.mainManageBinding.mainManageExportExcelBtn.getVisibility());
        exportPopup(0);
        MeExportConditionActivity ex = follow(main, MeExportConditionActivity.class);
        ((View) find(ex, "客户阶段").getParent()).performClick();
        MeItemEditActivity step = follow(ex, MeItemEditActivity.class);
        ((View) find(step, "确定意向").getParent()).performClick();
        step.findViewById(R.id.toolbar_saveBtn).performClick();
        result(ex, step);
        clickText(ex, "开始时间");
        DatePickActivity date = follow(ex, DatePickActivity.class);
        clickText(date, "1");
        result(ex, date);
        File[] before = excelFiles();
        // The start button is found by walking two parents up from the step row and clicking every
        // Button child there.
        ViewGroup form = (ViewGroup) ex.findViewById(R.id.activity_export_step).getParent().getParent();
        for (int i = 0; i < form.getChildCount(); i++)
            if (form.getChildAt(i) instanceof Button) form.getChildAt(i).performClick();
        idle(1000);
        // On failure the message shows the latest toast and the screen text. A SweetAlertDialog
        // with the row count must appear before the confirm.
        assertTrue(ShadowToast.getTextOfLatestToast() + texts(ex), ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertTrue(dialogTexts().contains("有2条数据可以导出"));
        confirmLatestDialog();
        waitFor("exported", ex::isFinishing);
        assertEquals("导出excel成功", ShadowToast.getTextOfLatestToast());
        File[] after = excelFiles();
        // Exactly one new .xls file appears. It is taken as the last one in name order.
        assertEquals(before.length + 1, after.length);
        File xls = after[after.length - 1];
        Workbook book = Workbook.getWorkbook(xls);
        Sheet sheet = book.getSheet(0);
        // Header plus two rows and eleven columns. Row order is not fixed, so 甲 and 乙 are looked
        // up by name, and 乙's ten non-name cells must be empty.
        assertEquals(3, sheet.getRows());
        assertEquals(11, sheet.getColumns());
        String[] head = new String[11], row = null;
        for (int col = 0; col < 11; col++) head[col] = sheet.getCell(col, 0).getContents();
        assertArrayEquals(new String[]{"公司名称", "法人代表", "联系人", "称呼", "职位", "手机", "电话", "传真", "邮箱", "地址", "主营产品"}, head);
        for (int r = 1; r < 3; r++)
            if (sheet.getCell(0, r).getContents().equals(tag + "甲")) {
                row = new String[11];
                for (int col = 0; col < 11; col++) row[col] = sheet.getCell(col, r).getContents();
            }
        for (int r = 1; r < 3; r++)
            if (sheet.getCell(0, r).getContents().equals(tag + "乙"))
                for (int col = 1; col < 11; col++) assertEquals("", sheet.getCell(col, r).getContents());
        assertArrayEquals(new String[]{tag + "甲", "法人甲", "周九", "先生", "总监", "13600000001", "010-66667777", "010-66668888", "z@example.com", "北京市海淀区", "软件"}, row);
        book.close();
    }

    static File[] excelFiles() {
        // listFiles returns null when the export directory does not exist yet; that case becomes
        // an empty array.
        File[] files = new File(BaseData.CUST_EXCEL_LOAC).listFiles((d, n) -> n.endsWith(".xls"));
        files = files == null ? new File[0] : files;
        // Sorted by name so before and after lists can be compared and the last entry taken.
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    @Test
    public void listAndDeleteExportedFiles() throws Exception {
        login(true);
        new File(BaseData.CUST_EXCEL_LOAC).mkdirs();
        String file = BaseData.CUST_EXCEL_LOAC + "/" + System.nanoTime() + ".xls";
        // Writes a header-only workbook so the file list has one known entry to show and delete.
        ExcelUtils.initExcel(file, MeExportConditionActivity.title);
        exportPopup(1);
        MeFileActivity files = follow(main, MeFileActivity.class);
        RecyclerView list = (RecyclerView) files.findViewById(R.id.activity_me_file_recycler);
        idle(300);
        View item = find(list, new File(file).getName());
        assertNotNull(item);
        ((View) item.getParent()).performLongClick();
        confirmLatestDialog();
        waitFor("deleted", () -> !new File(file).exists());
        idle(300);
        assertNull(find(list, new File(file).getName()));
    }

    @Test
    public void exportNeedsVip() throws Exception {
        login(false);
        assertEquals(View.GONE, manage.mainManageBinding.mainManageExportExcelBtn.getVisibility());
    }

    @Test
    public void deleteContactsTheAppPutInThePhoneBook() throws Exception {
        // PhoneBook is registered under the contacts authority, so the resolver calls below and
        // the app's export all go to it.
        PhoneBook book = Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY).get();
        grant(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A contact the app did not create. It must survive the later bulk delete.
        long own = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, own);
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "李雷");
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);
        login(true);
        seed("通讯录公司" + System.nanoTime(), "", "吴十");
        idle(1000);
        pull();
        exportPopup(2);
        waitFor("export dialog", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        confirmLatestDialog();
        // The phone-book export names each contact "寻客_" plus the contact name.
        waitFor("exported", () -> book.names().contains("寻客_吴十"));

        clickText(main, "我的");
        clickText(main, "设置");
        SettingActivity settings = follow(main, SettingActivity.class);
        clickText(settings, "通用设置");
        SettingCuseActivity general = follow(settings, SettingCuseActivity.class);
        // The delete screen lists only the app's own contacts, so exactly one row is expected, not
        // two.
        clickText(general, "删除通讯录联系人");
        DeleteBookActivity delete = follow(general, DeleteBookActivity.class);
        RecyclerView rows = (RecyclerView) delete.findViewById(R.id.me_edit_item_recycler);
        waitFor("listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        idle(300);
        assertNotNull(find(rows, "寻客_吴十"));
        clickText(delete, "全选");
        clickText(delete, "删除");
        confirmLatestDialog();
        // Select all plus delete removes only the app's contact; "李雷" stays, and the list empties.
        waitFor("deleted", () -> !book.names().contains("寻客_吴十"));
        assertEquals(Collections.singletonList("李雷"), book.names());
        idle(300);
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
