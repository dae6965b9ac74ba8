/*
 * Robolectric tests of the home dashboard and the nearby-companies screens, run against the test
 * server. freshApp resets the app's singletons, the current user and the runtime permissions
 * before each test. login registers a new phone number on the user centre, optionally gives it a
 * VIP end in the server state, and launches MainActivity until its home fragment is present. Each
 * test then clicks through generated bindings, follows started intents into the next activity and
 * checks shown texts, dialogs, intent extras and what the server or the PhoneBook provider stored.
 * Tests that change the shared company list, system properties, network state or the base URL
 * restore them in finally blocks.
 */
package com.lorrozo.xunke.view.home;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lorrozo.xunke.AppTestBase;
import com.lorrozo.xunke.PhoneBook;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityNearBinding;
import com.lorrozo.xunke.databinding.ActivityNearListBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.location.LocationManager;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.util.MD5Util;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.search.SearchActivity;
import com.lorrozo.xunke.view.search.SearchJobsTest;
import com.lorrozo.xunke.view.search.detail.SearchDetailExActivity;
import com.lorrozo.xunke.view.search.near.NearActivity;
import com.lorrozo.xunke.view.search.near.NearListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waiting, launching and text-reading helpers such as waitFor, idle, launch, follow, texts and
 * nextStarted come from AppTestBase.
 */
public class HomeJobsTest extends AppTestBase {

    /**
     * Runs before every test so no singleton or logged-in user carries over from the previous
     * test.
     */
    @Before
    public void freshProcess() {
        freshApp();
    }

    /** The app's singletons live as long as its process: each test starts a new one. */
    public static void freshApp() {
        // Clears these singletons so each test rebuilds them, e.g. a RetrofitManager or a location
        // fix left over from an earlier login.
        clearSingletons(UserSharedManager.class, StateSharedManager.class, LocationManager.class, RxBus.class, HomeHandler.class,
                RetrofitManager.class);
        // With currUser null the app treats the next launch as a first login.
        BaseData.currUser = null;
        // Granting these up front keeps location, calling, SMS and contact flows from stopping at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Registers a phone on the user centre with a profile (VIP: its VIP end recorded on the server, which needs this
     * JVM's server to be the one answering) and logs it in through MainActivity as LoginActivity does.
     */
    public static MainActivity login(boolean vip) throws Exception {
        // a VIP end can only be recorded in this JVM's server: wait until it holds the ports
        ReplacementServer.start();
        // Only a VIP login waits: up to 240 tries of 500 ms, about two minutes, until the
        // server.running property is set; for non-VIP the loop condition is false at once.
        for (int i = 0; vip && i < 240 && System.getProperty("server.running") == null; i++) {
            Thread.sleep(500);
            ReplacementServer.start();
        }
        // "135" plus the last eight digits of a microsecond clock, zero padded: a nanoTime of
        // 1234567890123456 gives 1234567890123, then 67890123, so the phone is 13567890123 and
        // each call gets a fresh, eleven-digit number.
        String phone = "135" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        // Registers the phone with the MD5 of the password; the first byte of the reply must be
        // '1' for the registration to count.
        try (InputStream in = new URL("http://user.alpha-center.example/usercenter/AjaxValidator.aspx?ValidatorType=0805&UserName="
                + phone + "&Password=" + MD5Util.MD5("123456")).openStream()) {
            assertEquals('1', in.read());
        }
        XunKeUser user = new XunKeUser();
        user.UserName = phone;
        user.Mobile = phone;
        // Blocks until the server confirms that the user record was added.
        assertTrue(new ZoxUserManager().addUser(user).toBlocking().first());
        if (vip) {
            // Locked on the server class because server threads read the same state; a VipEnd
            // later than now makes this account a VIP.
            synchronized (ReplacementServer.class) {
                serverState().getAsJsonObject("accounts").getAsJsonObject(phone).addProperty("VipEnd", "2030/12/31 23:59:59");
            }
        }
        // These extras are the ones LoginActivity hands to MainActivity for a normal login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "normal").putExtra("userName", phone).putExtra("password", "123456");
        MainActivity main = launch(MainActivity.class, intent);
        // Polls up to 200 times at 100 ms, about 20 seconds, for the "home" fragment.
        for (int i = 0; i < 200 && main.getSupportFragmentManager().findFragmentByTag("home") == null; i++) idle(100);
        // On failure the latest toast goes into the message, since a failed login shows its reason
        // there.
        assertNotNull("no home: " + ShadowToast.getTextOfLatestToast(), main.getSupportFragmentManager().findFragmentByTag("home"));
        // Confirms that the VIP state set on the server reached the logged-in user.
        assertEquals(vip, BaseData.currUser.isVip());
        return main;
    }

    /** The first shown view under root whose text, trimmed, is the given one (hot words and list rows are padded). */
    static View findTrimmed(View v, String text) {
        // Only shown TextViews count, so hidden copies are skipped; search is depth-first with
        // children in index order, so the first match in layout order wins.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findTrimmed(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    /** Scrolls a list until a row shows the text, and returns that row. */
    public static View row(RecyclerView rc, String text) {
        // Steps through adapter positions three at a time, e.g. 10 items give 0, 3, 6, 9; after
        // each scroll and short idle it searches the bound rows, and throws if no position shows
        // the text.
        for (int i = 0; i < rc.getAdapter().getItemCount(); i += 3) {
            rc.scrollToPosition(i);
            idle(50);
            View v = findTrimmed(rc, text);
            // Maps the matched inner TextView to the whole row view, so a click lands on the row's
            // own listener.
            if (v != null) return rc.findContainingItemView(v);
        }
        throw new AssertionError("no row shows " + text);
    }

    static HomeFragment home(MainActivity main) {
        // Null if MainActivity has not yet added the "home" fragment.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    @Test
    public void dashboardShowsReportWeatherAndHotWords() throws Exception {
        // another user's search makes its word a hot word on the server
        String word = "物流";
        // A customer-list search with "All" set to the word, made before login, so the server
        // already counts it when the dashboard asks for hot words.
        Map<String, Object> dic = new HashMap<>();
        dic.put("All", word);
        RetrofitManager.getRetrofitManager().getXkRetrofitManager()
                .rest(new RestDir(BaseData.RestMehod.GET_CUSTLIST.method, dic, 1).getRestMap()).toBlocking().first();
        MainActivity main = login(false);
        HomeFragment home = home(main);
        // The report is ready once its digit layout has at least one child.
        waitFor("report", () -> home.mainHomeBinding.mainHomeContent.mainHomeReport.mainHomeReportNubLay.getChildCount() > 0);
        waitFor("weather", () -> texts(main).contains("阴"));
        // The report is turned into JSON and back into a plain Map, so its numbers come back as
        // Double and need intValue before being compared with shown text.
        Map report = (Map) new com.google.gson.Gson().fromJson(HomeHandler.getHomeHandler().getReport()
                .map(r -> new com.google.gson.Gson().toJson(r)).toBlocking().first(), Map.class);

        String shown = texts(main);
        assertTrue(shown, shown.contains("工商企业:" + ((Double) report.get("TodayUpdateCount")).intValue()));
        assertTrue(shown, shown.contains("今日更新:" + ((Double) report.get("TodayNewCome")).intValue()));
        assertTrue(shown, shown.contains("今日认证:"));
        ViewGroup digits = home.mainHomeBinding.mainHomeContent.mainHomeReport.mainHomeReportNubLay;
        StringBuilder total = new StringBuilder();
        // One TextView per digit: a total of 12345 shows as 1, 2, 3, 4, 5, and the joined text
        // must equal the whole number.
        for (int i = 0; i < digits.getChildCount(); i++) total.append(((TextView) digits.getChildAt(i)).getText());
        assertEquals(String.valueOf(((Double) report.get("PlatformTotality")).intValue()), total.toString());
        // The city and temperature come from the weather for the test location.
        assertTrue(shown, shown.contains("深圳市") && shown.contains("27"));

        waitFor("hot words", () -> findTrimmed(home.mainHomeBinding.mainHomeContent.mainHomeHeard.mainHomeHotLay, word) != null);
        // Tapping the hot word must start SearchActivity with the word as keyWord.
        findTrimmed(home.mainHomeBinding.mainHomeContent.mainHomeHeard.mainHomeHotLay, word).performClick();
        Intent search = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(word, search.getStringExtra("keyWord"));
    }

    @Test
    public void recommendationsStopAtCardThreeWithoutVip() throws Exception {
        MainActivity main = login(false);
        HomeFragment home = home(main);
        ViewGroup support = home.mainHomeBinding.mainHomeContent.mainHomeSupport;
        // Four children in the recommendation strip mean the recommendations have been drawn.
        waitFor("recommendations", () -> support.getChildCount() == 4);
        // The first recommendation opens the detail with HOME_SIMILAR as its source.
        support.getChildAt(0).performClick();
        SearchDetailExActivity detail = follow(main, SearchDetailExActivity.class);
        assertEquals(SearchDetailExActivity.FROMTYPE.HOME_SIMILAR, detail.getIntent().getSerializableExtra("fromType"));
        assertTrue(texts(detail), texts(detail).contains("潜在客户") && texts(detail).contains("匹配度"));
        find(support, "查看更多").performClick();
        HomeSimlarPageActivity pager = follow(main, HomeSimlarPageActivity.class);
        // The list handed to the pager must hold more than three entries, so a fourth card exists
        // to be refused.
        int size = pager.getIntent().getExtras().getParcelableArrayList("simlarList").size();
        assertTrue(size > 3);
        waitFor("cards", () -> pager.homeSimilarBinding.mainHomeSimilarViewPager.getAdapter() != null);
        // The indicator counts from 1, so the first card shows 1/size.
        assertTrue(texts(pager), texts(pager).contains("1/" + size + "  滑动屏幕查看下一条"));
        ViewPager vp = pager.homeSimilarBinding.mainHomeSimilarViewPager;
        // Jumps straight to index 2, the third card, with no animation.
        vp.setCurrentItem(2, false);
        idle(100);
        assertTrue(texts(pager).contains("3/" + size));
        // No dialog yet, so the one checked after the drag comes from the swipe itself.
        assertEquals("", dialogTexts());
        vp.beginFakeDrag();
        // Dragging left by half a page width tries to reach the fourth card; without VIP this
        // brings up the membership dialog.
        vp.fakeDragBy(-vp.getWidth() * 0.5f);
        idle(300);
        assertTrue(dialogTexts(), dialogTexts().contains("开通会员才可查看所有推荐"));
        vp.endFakeDrag();
        // Dismissed so the dialog does not stay in later dialogTexts checks.
        ShadowDialog.getLatestDialog().dismiss();
        vp.setCurrentItem(0, false);
        idle(100);
        // The detail button on card 0 must send that card's entry as the first basicInfos item.
        pager.findViewById(R.id.main_home_similar_detailBtn).performClick();
        Intent card = nextStarted(pager);
        assertEquals(SearchDetailExActivity.FROMTYPE.SIMILAR_PAGER, card.getSerializableExtra("fromType"));
        assertEquals(pager.dataList.get(0).Name, ((BasicInfo) card.getParcelableArrayListExtra("basicInfos").get(0)).Name);
    }

    @Test
    public void vipSwipesPastCardThreeAndExportsNearbyList() throws Exception {
        // The provider is registered under the contacts authority before login, so the export
        // writes its contacts into PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        MainActivity main = login(true);
        HomeFragment home = home(main);
        ViewGroup support = home.mainHomeBinding.mainHomeContent.mainHomeSupport;
        waitFor("recommendations", () -> support.getChildCount() == 4);
        find(support, "查看更多").performClick();
        HomeSimlarPageActivity pager = follow(main, HomeSimlarPageActivity.class);
        waitFor("cards", () -> pager.homeSimilarBinding.mainHomeSimilarViewPager.getAdapter() != null);
        ViewPager vp = pager.homeSimilarBinding.mainHomeSimilarViewPager;
        vp.setCurrentItem(2, false);
        idle(100);
        vp.beginFakeDrag();
        // Past half a page width, so when the drag ends the pager settles on the next card.
        vp.fakeDragBy(-vp.getWidth() * 0.6f);
        vp.endFakeDrag();
        idle(1000);
        assertEquals("", dialogTexts());
        // Index 3 is the fourth card, which only a VIP may reach.
        assertEquals(3, vp.getCurrentItem());

        // Starts the nearby list at the same point used for the seeded companies.
        NearListActivity list = Robolectric.buildActivity(NearListActivity.class, new Intent(main, NearListActivity.class)
                .putExtra("JingDu", 113.947).putExtra("WeiDu", 22.5405)).setup().get();
        ActivityNearListBinding b = (ActivityNearListBinding) list.mainDataBinding;
        waitFor("list", () -> b.activityNearListRecy.getAdapter() != null);
        assertTrue(b.activityNearListExportBtn.isShown());
        b.activityNearListExportBtn.performClick();
        // The export dialog reports four exportable rows, one per nearby company.
        assertTrue(dialogTexts(), dialogTexts().contains("有4条数据可以导出"));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即导出").performClick();
        // The dialog closes when the export has finished.
        waitFor("export", () -> !ShadowDialog.getLatestDialog().isShowing());
        String book = SearchJobsTest.phoneBookNames().toString();
        // Each exported contact name carries the same prefix, with the company contact's name
        // after it for the known row.
        assertTrue(book, book.contains("寻客_王强") && book.contains("寻客_"));
    }

    @Test
    public void nearbyMapMarkersCardAndDetail() throws Exception {
        MainActivity main = login(false);
        HomeFragment home = home(main);
        ViewGroup rows = home.mainHomeBinding.mainHomeContent.mainHomeNear;
        // Four rows means the home screen's nearby list has loaded.
        waitFor("home near rows", () -> rows.getChildCount() == 4);
        rows.getChildAt(0).performClick();
        Intent nearDetail = nextStarted(main);
        assertEquals(SearchDetailExActivity.FROMTYPE.NEAR, nearDetail.getSerializableExtra("fromType"));
        assertTrue(nearDetail.getStringExtra("detailName").startsWith("深圳市"));
        // A company at the same point as the location fix is labelled "<10M".
        assertEquals("<10M", nearDetail.getStringExtra("nearDist"));
        home.mainHomeBinding.mainHomeContent.mainHomeHeard.mainHomeMenuNearBtn.performClick();
        NearActivity near = follow(main, NearActivity.class);
        AMap map = ((ActivityNearBinding) near.mainDataBinding).activityNearMap.getMap();
        // Reads the map's own marker list by reflection; it is the live list, so later waitFor
        // checks see markers as they are added or removed.
        List<Marker> markers = ReflectionHelpers.getField(map, "markers");
        waitFor("markers", () -> !markers.isEmpty());
        idle(500);
        // the seeded companies within 250 m of the fix
        assertEquals(4, markers.size());
        AMap.OnMarkerClickListener tap = ReflectionHelpers.getField(map, "markerClickListener");
        // Taps the last marker, whose company the bottom card must then show.
        tap.onMarkerClick(markers.get(markers.size() - 1));
        idle(300);
        View card = ((ActivityNearBinding) near.mainDataBinding).activityNearBootmLay.getRoot();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(texts(card), texts(card).contains("深圳市华创精密机械有限公司"));
        card.performClick();
        SearchDetailExActivity detail = follow(near, SearchDetailExActivity.class);
        assertEquals("深圳市华创精密机械有限公司", detail.getIntent().getStringExtra("detailName"));
        // A distance label is either "<10M" or digits followed by M or KM, e.g. 350M or 2KM.
        assertTrue(detail.getIntent().getStringExtra("nearDist").matches("<10M|\\d+K?M")); // the detail adds 距离
        waitFor("detail", () -> texts(detail).contains("距离"));
        assertTrue(texts(detail), texts(detail).contains("深圳市华创精密机械有限公司"));

        // a long press searches around the pressed point instead
        AMap.OnMapLongClickListener press = ReflectionHelpers.getField(map, "mapLongClickListener");
        // A point in another city, so the search there finds only one seeded company.
        press.onMapLongClick(new LatLng(23.1257, 113.3582));
        // The marker list is rebuilt for the pressed point and ends with exactly one marker.
        waitFor("markers there", () -> markers.size() == 1);
        idle(300);
        tap.onMarkerClick(markers.get(0));
        idle(300);
        assertTrue(texts(card), texts(card).contains("广州市天河智联软件有限公司"));
    }

    @Test
    public void nearbyRowsShowAgainInTheNextMainScreen() throws Exception {
        MainActivity first = login(false);
        waitFor("home near rows", () -> home(first).mainHomeBinding.mainHomeContent.mainHomeNear.getChildCount() == 4);
        // Destroying the first MainActivity before logging in again checks that a new one fills
        // the nearby rows too.
        new android.app.Instrumentation().callActivityOnDestroy(first);
        MainActivity main = login(false);
        waitFor("home near rows again", () -> home(main).mainHomeBinding.mainHomeContent.mainHomeNear.getChildCount() == 4);
    }

    @Test
    public void nothingNearbyShowsNoResultAndTheStartDialogCloses() throws Exception {
        // Moves the location fix to a place with no seeded companies; the property is cleared in
        // finally so later tests get the default fix.
        System.setProperty("amap.location", "45.75,126.63,黑龙江省,哈尔滨市,哈尔滨市南岗区");
        try {
            MainActivity main = login(false);
            waitFor("no nearby result", () -> find(home(main).nearEmptyLay, "没有找到相关结果") != null);
            // Passes only when no SplashDialog is still showing.
            waitFor("start dialog closed", () -> {
                for (android.app.Dialog d : ShadowDialog.getShownDialogs())
                    if (d instanceof com.lorrozo.xunke.view.main.SplashDialog && d.isShowing()) return false;
                return true;
            });
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void nearbyListPagesAndExportOnlyForVip() throws Exception {
        MainActivity main = login(false);
        home(main).mainHomeBinding.mainHomeContent.mainHomeHeard.mainHomeMenuNearBtn.performClick();
        NearActivity near = follow(main, NearActivity.class);
        // The toolbar's save button turns visible once the map is ready, and it opens the list.
        waitFor("map", () -> ((ActivityNearBinding) near.mainDataBinding).activityNearToobar.toolbarSaveBtn.getVisibility() == View.VISIBLE);
        ((ActivityNearBinding) near.mainDataBinding).activityNearToobar.toolbarSaveBtn.performClick();
        NearListActivity list = follow(near, NearListActivity.class);
        RecyclerView rc = ((ActivityNearListBinding) list.mainDataBinding).activityNearListRecy;
        waitFor("list", () -> rc.getAdapter() != null);
        idle(1000); // all 4 are listed: the footer asks for no further page
        assertTrue(texts(list), texts(list).contains("附近有4家企业"));
        // Five items: the four companies plus the footer row.
        assertEquals(5, rc.getAdapter().getItemCount());
        // Without VIP the export button is not shown.
        assertFalse(((ActivityNearListBinding) list.mainDataBinding).activityNearListExportBtn.isShown());
        // row() scrolls until the company appears and returns its whole row to click.
        row(rc, "深圳市鼎盛电子科技有限公司").performClick();
        idle(100);
        Intent detail = nextStarted(list);
        assertEquals("深圳市鼎盛电子科技有限公司", detail.getStringExtra("detailName"));
        assertTrue(detail.getStringExtra("nearDist").matches("<10M|\\d+K?M"));
        assertEquals(SearchDetailExActivity.FROMTYPE.NEAR, detail.getSerializableExtra("fromType"));
    }

    @Test
    public void nearbyListRetriesAFailedPageAndShowsAnUnreachableServer() throws Exception {
        // The server's company list is read by reflection; the 35 copies share one point far from
        // the others, so only they are found there.
        List<com.google.gson.JsonObject> companies = ReflectionHelpers.getStaticField(ReplacementServer.class, "companies");
        List<com.google.gson.JsonObject> far = new java.util.ArrayList<>();
        for (int n = 0; n < 35; n++) {
            com.google.gson.JsonObject c = companies.get(0).deepCopy();
            c.addProperty("Name", "远方公司" + n);
            c.addProperty("JingDu", 100.0);
            c.addProperty("WeiDu", 30.0);
            far.add(c);
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        // Locked on the server class because server threads read this list.
        synchronized (ReplacementServer.class) {
            companies.addAll(far);
        }
        try {
            MainActivity main = login(false);
            Intent there = new Intent(main, NearListActivity.class).putExtra("JingDu", 100.0).putExtra("WeiDu", 30.0);
            NearListActivity list = Robolectric.buildActivity(NearListActivity.class, there).setup().get();
            RecyclerView rc = ((ActivityNearListBinding) list.mainDataBinding).activityNearListRecy;
            waitFor("page 1", () -> rc.getAdapter() != null);
            // 31 items are the first page of 30 rows plus the footer; the 35 companies leave 5 for
            // a second page.
            assertEquals(31, rc.getAdapter().getItemCount());
            // the footer shows offline, then again online: the page that failed is the one asked for
            shadowOf(cm).setActiveNetworkInfo(null);
            rc.scrollToPosition(30);
            idle(500);
            shadowOf(cm).setActiveNetworkInfo(net);
            // Rebinding the footer after the network is back asks again for the page that failed.
            rc.getAdapter().notifyItemChanged(30);
            // 36 items: all 35 companies plus the footer.
            waitFor("page 2", () -> rc.getAdapter().getItemCount() == 36);

            // a server that cannot be reached is told, not left blank
            ReflectionHelpers.setStaticField(RetrofitManager.class, "XK_BASE_URL", "http://unreachable.invalid/");
            NearListActivity none = Robolectric.buildActivity(NearListActivity.class, there).setup().get();
            waitFor("network error", () -> texts(none).contains("网络异常"));
        } finally {
            // Restores the network, the base URL and the company list even when an assertion
            // fails, so later tests see the usual server.
            shadowOf(cm).setActiveNetworkInfo(net);
            ReflectionHelpers.setStaticField(RetrofitManager.class, "XK_BASE_URL", "http://restmobile.beta-portal.example:520/");
            synchronized (ReplacementServer.class) {
                companies.removeAll(far);
            }
        }
    }

    @Test
    public void nearbyExportThatFailsClosesItsDialog() throws Exception {
        MainActivity main = login(true);
        NearListActivity list = Robolectric.buildActivity(NearListActivity.class, new Intent(main, NearListActivity.class)
                .putExtra("JingDu", 113.947).putExtra("WeiDu", 22.5405)).setup().get();
        ActivityNearListBinding b = (ActivityNearListBinding) list.mainDataBinding;
        waitFor("list", () -> b.activityNearListRecy.getAdapter() != null);
        // the contacts permission is taken back: reading the phone book fails
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook() {
            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
                throw new SecurityException("READ_CONTACTS");
            }
        });
        b.activityNearListExportBtn.performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即导出").performClick();
        // The export dialog must close even though the export failed.
        waitFor("export failed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newFeaturesPageOpensInWebView() throws Exception {
        MainActivity main = login(false);
        // The second ad image opens the web page titled for new features.
        home(main).mainHomeBinding.mainHomeContent.mainHomeAdvImg2.performClick();
        BaseWebActivity web = follow(main, BaseWebActivity.class);
        assertEquals("新功能", web.mainToolBar.getTitle().toString());
        // The first WebView found anywhere under the activity's decor view.
        WebView view = (WebView) findType(web.getWindow().getDecorView(), WebView.class);
        assertEquals("http://www.appsite.example/update/android.html", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the root itself if it matches, else the first matching
     * descendant, or null.
     */
    public static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findType(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        return null;
    }
}
