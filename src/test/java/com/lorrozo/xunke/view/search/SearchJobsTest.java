/*
 * Robolectric tests that drive the customer search screens end to end: log in, open SearchActivity
 * with a keyword, then check the rows loaded into basicInfos against keyword, region, industry and
 * date filters, paging, history, detail, saving and phone-book export. Every test starts from
 * freshApp through the @Before method. The tests then use search and loaded to launch the activity
 * and wait until searchHandler.isLoading is false before reading results. Child screens started
 * for a result are built by hand from the started intent, and their result is handed back with
 * receiveResult, so the list activity reacts as if the system had returned it.
 */
package com.lorrozo.xunke.view.search;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrozo.xunke.AppTestBase;
import com.lorrozo.xunke.PhoneBook;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityContactDetailExBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.home.HomeFragment;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.search.detail.SearchDetailExActivity;
import com.lorrozo.xunke.view.widget.PageDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.lorrozo.xunke.view.home.HomeJobsTest.findType;
import static com.lorrozo.xunke.view.home.HomeJobsTest.freshApp;
import static com.lorrozo.xunke.view.home.HomeJobsTest.login;
import static com.lorrozo.xunke.view.home.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchJobsTest extends AppTestBase {

    /** The names of the phone book's contacts. */
    public static List<String> phoneBookNames() {
        List<String> names = new ArrayList<>();
        // Selects Data rows whose MIMETYPE is the structured-name kind; for that kind DATA1 holds
        // the display name, so one name is collected per row. The try-with-resources closes the
        // cursor, and with no matching rows the list comes back empty.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.DATA1}, ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    /**
     * Runs before every test so no test sees state left by an earlier one;
     * exportToPhoneBookOnlyForVip also calls it halfway through to start over as a different user.
     */
    @Before
    public void freshProcess() {
        freshApp();
    }

    /**
     * Passes the keyword as the "keyWord" extra and returns only after the first load has
     * finished, so callers can read basicInfos at once.
     */
    static SearchActivity search(String keyWord) {
        SearchActivity s = launch(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyWord", keyWord));
        loaded(s);
        return s;
    }

    /**
     * The first idle gives the request time to start; a check made before that would see isLoading
     * still false and return with no results.
     */
    static void loaded(SearchActivity s) {
        idle(200);
        waitFor("search", () -> !s.searchHandler.isLoading);
        // Lets the list bind the rows that just arrived, since several tests read the
        // RecyclerView's holders right after this call.
        idle(200);
    }

    static RecyclerView list(SearchActivity s) {
        return s.search1Binding.searchContentRecyclerLay;
    }

    /** The row's add button: the last image button of its line. */
    static View addButton(SearchActivity s, int position) {
        // The row at this position must already have a bound holder, or
        // findViewHolderForAdapterPosition yields null. The first ImageButton in the row is found,
        // and its parent is taken as the line holding the buttons.
        ViewGroup line = (ViewGroup) findType(list(s).findViewHolderForAdapterPosition(position).itemView, android.widget.ImageButton.class).getParent();
        return line.getChildAt(line.getChildCount() - 1);
    }

    /**
     * Names come back in load order, so tests can compare pages with equals and subList.
     */
    static List<String> names(SearchActivity s) {
        List<String> names = new ArrayList<>();
        for (BasicInfo b : s.basicInfos) names.add(b.Name);
        return names;
    }

    @Test
    public void searchByKeywordFromHome() throws Exception {
        // login(false) is the plain user here; the VIP-only tests below log in with login(true).
        MainActivity main = login(false);
        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home")).mainHomeBinding.mainHomeCollSearchT.performClick();
        SearchKeyActivity key = follow(main, SearchKeyActivity.class);
        ((EditText) key.findViewById(R.id.search_toolbar_searchEdit)).setText("软件");
        key.findViewById(R.id.search_mkey_submtBtn).performClick();
        SearchActivity s = follow(key, SearchActivity.class);
        loaded(s);
        String shown = texts(s);
        // The header count must equal the rows held, and page 1/1 means this keyword fits on one
        // page.
        assertTrue(shown, shown.contains("搜索到：" + s.basicInfos.size() + "条客户信息"));
        assertTrue(shown, shown.contains("第1/1页"));
        assertTrue(names(s).contains("深圳市蓝鲸软件有限公司"));
        // The keyword may appear in any of name, main industry, main products or introduction, so
        // the four fields are joined before the check.
        for (BasicInfo b : s.basicInfos) assertTrue(b.Name, (b.Name + b.MainIndustry + b.MainProducts + b.Introduction).contains("软件"));
        assertNotNull(row(list(s), "深圳市蓝鲸软件有限公司"));
        assertTrue(UserSharedManager.getUserSharedManager().getKeyHistory().contains("软件"));

        // a new word typed from the list's own search box
        s.search1Binding.searchToolbarSearchEdit.performClick();
        // Tapping the list's search box starts the keyword screen with the current keyword as the
        // "key" extra.
        Intent request = nextStarted(s);
        assertEquals("软件", request.getStringExtra("key"));
        SearchKeyActivity again = Robolectric.buildActivity(SearchKeyActivity.class, request).setup().get();
        ((EditText) again.findViewById(R.id.search_toolbar_searchEdit)).setText("物流");
        again.findViewById(R.id.search_mkey_submtBtn).performClick();
        // Feeds the keyword screen's result back to the list, which then runs a new search for the
        // new word.
        shadowOf(s).receiveResult(request, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        loaded(s);
        assertFalse(s.basicInfos.isEmpty());
        for (BasicInfo b : s.basicInfos) assertTrue(b.Name, (b.Name + b.MainIndustry + b.MainProducts + b.Introduction).contains("物流"));
    }

    @Test
    public void searchWithoutMatchesSaysSo() throws Exception {
        login(false);
        SearchActivity s = search("无此企业");
        // An empty result must show the no-results message, not just an empty list.
        assertTrue(texts(s), texts(s).contains("没有找到相关结果"));
        assertTrue(s.basicInfos.isEmpty());
    }

    @Test
    public void regionAndIndustryMenusFilterTheSearch() throws Exception {
        login(false);
        SearchActivity s = search("公司");
        // Count with no filter, used below to prove the region filter narrowed the list.
        int all = s.basicInfos.size();
        s.findViewById(R.id.search_menu_locBtn).performClick();
        RecyclerView provinces = (RecyclerView) s.findViewById(R.id.search_mregion_proLay);
        waitFor("provinces", () -> provinces.getAdapter() != null);
        row(provinces, "广东").performClick();
        RecyclerView cities = (RecyclerView) s.findViewById(R.id.search_mregion_cityLay);
        waitFor("cities", () -> cities.getAdapter() != null);
        // The city list is filled after the province click, so it gets time to rebind before a
        // city row is looked up.
        idle(200);
        row(cities, "深圳").performClick();
        loaded(s);
        assertEquals("广东省深圳市", ((TextView) s.findViewById(R.id.search_menu_locBtn)).getText().toString());
        // The filter must narrow the results without leaving only a single row, which shows it
        // really selects.
        assertTrue(s.basicInfos.size() > 1 && s.basicInfos.size() < all);
        for (BasicInfo b : s.basicInfos) assertTrue(b.Address, b.Address.startsWith("广东省深圳市"));

        s.findViewById(R.id.search_menu_industyBtn).performClick();
        RecyclerView industries = (RecyclerView) s.findViewById(R.id.search_mindusty_recycler);
        waitFor("industries", () -> industries.getAdapter() != null);
        row(industries, "软件").performClick();
        loaded(s);
        assertEquals("软件", ((TextView) s.findViewById(R.id.search_menu_industyBtn)).getText().toString());
        assertFalse(s.basicInfos.isEmpty());
        // The industry choice is added to the region choice, so each row must satisfy both.
        for (BasicInfo b : s.basicInfos)
            assertTrue(b.Name, b.Address.startsWith("广东省深圳市") && b.MainIndustry.contains("软件"));
    }

    @Test
    public void moreConditionsFilterAndRegistrationTimeNeedsVip() throws Exception {
        login(false);
        SearchActivity s = search("公司");
        s.findViewById(R.id.search_menu_moreBtn).performClick();
        find(s.mmoreBinding.searchMmoreRegistLay, "七天以内").performClick();
        // Picking a registration-time option as a non-VIP user only shows the membership dialog.
        assertTrue(dialogTexts(), dialogTexts().contains("注册时间筛选,需要会员才能使用!"));
        ShadowDialog.getLatestDialog().dismiss();
        find(s.mmoreBinding.searchMmoreDayLay, "一月以内").performClick();
        s.mmoreBinding.searchMmoreLeaglSwitch.performClick();
        s.mmoreBinding.searchMmoreSubmitBtn.performClick();
        loaded(s);
        assertEquals("一月以内", ((TextView) s.findViewById(R.id.search_menu_moreBtn)).getText().toString());
        // registStamp stays empty, showing the refused registration filter was not applied to the
        // search.
        assertEquals("", s.searchHandler.registStamp);
        assertFalse(s.basicInfos.isEmpty());
        // 31 days of 86,400,000 ms gives a day of slack over a month. Zero-padded yyyy-MM-dd
        // strings sort in time order, so compareTo on text acts as a date comparison on the prefix
        // of TimeStamp.
        String monthAgo = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 31L * 86400000));
        for (BasicInfo b : s.basicInfos)
            assertTrue(b.Name, b.TimeStamp.compareTo(monthAgo) >= 0 && !b.LegalPerson.isEmpty());
    }

    @Test
    public void registrationTimeFilterForVip() throws Exception {
        login(true);
        SearchActivity s = search("公司");
        s.findViewById(R.id.search_menu_moreBtn).performClick();
        find(s.mmoreBinding.searchMmoreRegistLay, "一年以内").performClick();
        s.mmoreBinding.searchMmoreSubmitBtn.performClick();
        loaded(s);
        assertFalse(s.basicInfos.isEmpty());
        // 366 days covers a full year, even one with a leap day.
        String yearAgo = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 366L * 86400000));
        // "9999" sorts after any four-digit year, so the first row always passes the ordering
        // check.
        String last = "9999";
        for (BasicInfo b : s.basicInfos) {
            // Each date must fall within the year and be no later than the row before it, so
            // results must come newest first.
            assertTrue(b.Name, b.RegistrationDate.compareTo(yearAgo) >= 0 && b.RegistrationDate.compareTo(last) <= 0);
            last = b.RegistrationDate;
        }
    }

    @Test
    public void nextPagePullToRefreshAndPageJump() throws Exception {
        login(false);
        SearchActivity s = search("公司");
        int total = s.searchHandler.paging.TotalRecords;
        // More than 30 records with page 1/2 shown and 30 rows loaded means a page holds 30 rows
        // and the total fits in two pages.
        assertTrue(total > 30);
        assertTrue(texts(s), texts(s).contains("第1/2页"));
        List<String> first = names(s);
        assertEquals(30, first.size());

        // Scrolling to the last row makes the list fetch the next page, which is appended after
        // the first.
        list(s).scrollToPosition(list(s).getAdapter().getItemCount() - 1);
        idle(200);
        waitFor("page 2", () -> s.basicInfos.size() == total);
        List<String> both = names(s);
        // the 31st row is the first of page 2
        RecyclerView.Adapter rows = list(s).getAdapter();
        // Binding position 30 runs the adapter's bind code for that row, and that is what moves
        // the page label to 2/2.
        rows.bindViewHolder(rows.createViewHolder(list(s), rows.getItemViewType(30)), 30);
        assertEquals("第2/2页", s.search1Binding.searchContentPageT.getText().toString());

        list(s).scrollToPosition(0);
        idle(200);
        View frame = s.search1Binding.searchContentPtrClassicFram;
        long t = SystemClock.uptimeMillis();
        // A downward drag on the pull-to-refresh frame at x 50: press at y 20, move to 120 and
        // then 400, release at 400.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        loaded(s);
        // A refresh reloads only page 1, so the list is back to exactly the first 30 names.
        assertEquals(first, names(s));

        s.search1Binding.searchContentPageT.performClick();
        PageDialog dialog = (PageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) findType(dialog.getWindow().getDecorView(), EditText.class)).setText("35");
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        assertFalse(dialog.isShowing());
        idle(200);
        waitFor("page 2", () -> s.searchItemAdapter.serarchPageIndex == 2);
        // After the jump the list holds only page 2, which matches positions 30 to total of the
        // two-page list built earlier.
        assertEquals(both.subList(30, total), names(s));
    }

    @Test
    public void pageJumpTwiceWithoutScrolling() throws Exception {
        login(false);
        SearchActivity s = search("公司");
        List<String> first = names(s);
        // a jump tried offline leaves the search free
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        // Clearing the active network makes the jump below fail before loading; it must still
        // leave isLoading false.
        shadowOf(cm).setActiveNetworkInfo(null);
        s.search1Binding.searchContentPageT.performClick();
        PageDialog offline = (PageDialog) ShadowDialog.getLatestDialog();
        ((EditText) findType(offline.getWindow().getDecorView(), EditText.class)).setText("35");
        find(offline.getWindow().getDecorView(), "确定").performClick();
        assertFalse(s.searchHandler.isLoading);
        // Restores the network saved above so the following jumps can load.
        shadowOf(cm).setActiveNetworkInfo(net);
        for (String item : new String[]{"35", "2"}) {
            s.search1Binding.searchContentPageT.performClick();
            PageDialog dialog = (PageDialog) ShadowDialog.getLatestDialog();
            ((EditText) findType(dialog.getWindow().getDecorView(), EditText.class)).setText(item);
            find(dialog.getWindow().getDecorView(), "确定").performClick();
            // Record 35 lands on page 2 and record 2 on page 1, so the loop goes there and back.
            int page = item.equals("35") ? 2 : 1;
            waitFor("page " + page, () -> s.searchItemAdapter.serarchPageIndex == page);
            // Gives each jump's load time to finish before the next dialog opens.
            idle(500);
        }
        // Jumping back to page 1 must yield the same rows as the first load.
        assertEquals(first, names(s));
        loaded(s); // the jump's load is over: filters, refresh and paging work again
    }

    @Test
    public void savedSearchRunsAgainFromHistory() throws Exception {
        login(false);
        // A first search is run and destroyed so that it is left behind as a history entry.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyWord", "外贸")).setup();
        loaded(c.get());
        c.pause().stop().destroy();
        SearchActivity s = search("食品");
        s.findViewById(R.id.search_toolbar_searchBtn).performClick();
        Intent request = nextStarted(s);
        // The history screen is told it was opened from the list with the "fromList" extra.
        assertTrue(request.getBooleanExtra("fromList", false));
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class, request).setup().get();
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.activity_search_history_recycler);
        waitFor("history", () -> rows.getAdapter() != null);
        idle(200);
        // The saved search records how many pages were viewed, here the single page loaded.
        assertTrue(texts(history), texts(history).contains("已查看1页信息"));
        row(rows, "外贸").performClick();
        // Picking a history row closes the history screen with a result, not by starting a new
        // search screen.
        assertTrue(history.isFinishing());
        shadowOf(s).receiveResult(request, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        loaded(s);
        assertEquals("外贸", s.search1Binding.searchToolbarSearchEdit.getText().toString());
        // The assertion message adds the request parameters, which shows what was sent when the
        // list comes back empty.
        assertFalse(texts(s) + s.searchHandler.restDir.getRestMap(), s.basicInfos.isEmpty());
        for (BasicInfo b : s.basicInfos) assertTrue(b.Name, (b.Name + b.MainIndustry + b.MainProducts + b.Introduction).contains("外贸"));
    }

    @Test
    public void detailFromListSavesCustomerCallsTextsAndOpensWebsite() throws Exception {
        login(false);
        SearchActivity s = search("蓝鲸");
        list(s).findViewHolderForAdapterPosition(0).itemView.performClick();
        SearchDetailExActivity detail = follow(s, SearchDetailExActivity.class);
        idle(300);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("深圳市蓝鲸软件有限公司") && shown.contains("王强") && shown.contains("13800100101"));
        assertTrue(shown, shown.contains("info@lanjing.example") && shown.contains("500.0万"));
        // The activity's binding is cast to the detail layout's type to reach its add, call and
        // SMS views.
        ActivityContactDetailExBinding b = (ActivityContactDetailExBinding) detail.mainDataBinding;

        b.layoutCantactDetailAdd.performClick();
        // The wait ends once getCustByName returns false for the name, which this test treats as
        // stored; 350 relies on the same reading.
        waitFor("saved", () -> !new CustManager().getCustByName("深圳市蓝鲸软件有限公司"));
        idle(200);
        // Once stored, the add view is disabled so the same customer cannot be added twice.
        assertFalse(b.layoutCantactDetailAdd.isEnabled());

        b.layoutCantactDetailCall.performClick();
        // Calling and texting start system intents on the phone number shown, read here from the
        // application's started activities.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800100101", call.getDataString());
        b.layoutCantactDetailSms.performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800100101", sms.getDataString());

        ((View) find(detail, "网址").getParent()).performClick();
        // Tapping the website row opens the in-app web screen with the company name as title and
        // its site as url.
        Intent web = nextStarted(detail);
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("深圳市蓝鲸软件有限公司", web.getStringExtra("title"));
        assertEquals("http://www.lanjing.example", web.getStringExtra("url"));
    }

    @Test
    public void listRowSavesCustomerUntilTheNonVipLimit() throws Exception {
        login(false);
        SearchActivity s = search("深圳");
        // The first two rows are used: one saved under the limit, one refused over it.
        String name = s.basicInfos.get(0).Name, next = s.basicInfos.get(1).Name;
        addButton(s, 0).performClick();
        waitFor("saved", () -> !new CustManager().getCustByName(name));
        // Waits for the row's imported mark to be set on the first BasicInfo.
        idle(2500);
        assertTrue(s.basicInfos.get(0).isImported());

        // 500 more active customers of this user: past the limit for non-VIP
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("zox_xunke.s3db", 0, null);
        // One transaction commits all 500 inserts together; each gets a distinct CUST_ID and the
        // current user's name as USER_ID.
        db.beginTransaction();
        for (int i = 0; i < 500; i++)
            db.execSQL("insert into CUST(CUST_ID, USER_ID, CUST_NAME, DELETE_FLAG) values(?, ?, ?, 1)",
                    new Object[]{"seed" + i, BaseData.currUser.UserName, "客户" + i});
        db.setTransactionSuccessful();
        db.endTransaction();
        addButton(s, 1).performClick();
        idle(2500);
        // Past the limit a non-VIP save shows the storage-limit dialog.
        assertTrue(dialogTexts(), dialogTexts().contains("您已达到存储上限,会员可以无限存储"));
        // The second customer must not be stored.
        assertTrue(new CustManager().getCustByName(next));
    }

    @Test
    public void exportToPhoneBookOnlyForVip() throws Exception {
        // Registers PhoneBook as the contacts provider, so the export writes where phoneBookNames
        // reads; it is registered again after freshProcess restarts the test as VIP.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        login(false);
        SearchActivity s = search("蓝鲸");
        s.findViewById(R.id.search_content_exportBtn).performClick();
        // A non-VIP user is refused export with a dialog.
        assertTrue(dialogTexts(), dialogTexts().contains("您还不是会员,不能导出当前数据"));
        ShadowDialog.getLatestDialog().dismiss();

        freshProcess();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        login(true);
        s = search("公司");
        int count = s.basicInfos.size();
        s.findViewById(R.id.search_content_exportBtn).performClick();
        // The export dialog offers exactly the number of rows loaded in the list.
        assertTrue(dialogTexts(), dialogTexts().contains("有" + count + "条数据可以导出"));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即导出").performClick();
        // The dialog closing marks the end of the export.
        waitFor("export", () -> !ShadowDialog.getLatestDialog().isShowing());
        List<String> names = phoneBookNames();
        assertTrue(names.toString(), names.contains("寻客_王强"));
        // Every exported contact name gets the "寻客_" prefix, so no name in the phone book lacks
        // it.
        for (String n : names) assertTrue(n, n.startsWith("寻客_"));
        assertTrue(names.size() > 20);
    }
}
