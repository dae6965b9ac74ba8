/*
 * Robolectric tests that drive the app's account flows through its real screens: the first-start
 * intro, SMS-code registration, login, password reset and change, logout, and the two-way cloud
 * sync of customers. Each test is prepared by newProcess and then chains screens with the static
 * helpers (register, login, passIntro, openSetting). Each helper clicks a control and follows the
 * activity that click started. Outcomes on the server side are read from serverState() (its
 * "codes", "accounts", "profiles" and "sync" objects). Outcomes on the device side are read from
 * SharedPreferences, the app's SQLite file and what is shown on screen. Accounts use fresh numbers
 * from newPhone so tests do not share accounts on the server.
 */
package com.lorrozo.xunke.view.login;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrozo.xunke.AppTestBase;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.MainManageItemBinding;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.RecordManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.util.MD5Util;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.ReminderManager;
import com.lorrozo.xunke.model.location.LocationManager;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.UploadUtil;
import com.lorrozo.xunke.view.home.HomeHandler;
import com.lorrozo.xunke.view.manage.ManageHandler;
import com.lorrozo.xunke.view.service.XunkeYunSingle;
import com.lorrozo.xunke.view.manage.EditCustActivity;
import com.lorrozo.xunke.view.me.MeAddCompanyActivity;
import com.lorrozo.xunke.view.me.MeItemEditActivity;
import com.lorrozo.xunke.view.service.XunkeYunSyncManager;
import com.lorrozo.xunke.view.service.XunkeYunSyncService;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.me.AgreeActivity;
import com.lorrozo.xunke.view.me.SettingActivity;
import com.lorrozo.xunke.view.splash.SplashActivity;
import com.lorrozo.xunke.view.widget.JazzyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import server.ReplacementServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** First start, account and cloud sync, from the launcher against the replacement server. */
public class AccountJobsTest extends AppTestBase {

    /** The app's singletons live as long as its process: each test starts as a new process would. */
    @Before
    public void newProcess() {
        // The listed singletons are cleared so their next use builds them anew, as a fresh process
        // would. Two tests also call this mid-test, so that the SplashActivity launched afterwards
        // has to decide from what the earlier run left behind.
        clearSingletons(UserSharedManager.class, StateSharedManager.class, XunkeYunSingle.class, UploadUtil.class, RxBus.class,
                RetrofitManager.class, LocationManager.class, ReminderManager.class, ManageHandler.class, HomeHandler.class);
        // The current user is a static field outside those singletons, so it is reset by hand.
        // changePasswordIsHiddenForQqAndWechatAccounts sets it directly instead of logging in.
        BaseData.currUser = null;
    }

    /**
     * The Robolectric application, used here for the package manager, SharedPreferences, the files
     * directory and the database path.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds an eleven-digit number from "13" and nine zero-padded digits taken from the
     * microsecond clock modulo 10^9. For example, nanoTime 5123456789000 gives 5123456789
     * microseconds, which reduces to 123456789 and yields "13123456789". Two calls give different
     * numbers only if the microsecond count moved between them.
     */
    static String newPhone() {
        return "13" + String.format("%09d", System.nanoTime() / 1000 % 1000000000);
    }

    /**
     * setText runs any TextWatcher the screen attached, as typing would. That is why typing a
     * phone alone enables LoginActivity's password field in
     * loginButtonStaysOffForAnUnregisteredPhone.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * performClick returns true only when the view has a click listener, so this fails loudly if
     * an id points at a view with no handler.
     */
    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /** Types the phone, asks for the SMS code and reads it as the user reads the SMS (from the server). */
    static String askCode(RegistOrGetPwdActivity regist, String phone) throws Exception {
        // The code is taken from the server's "codes" object, keyed by phone. Reading it before
        // the "sent" toast would race the asynchronous request, since the entry only exists once
        // the server has answered.
        type(regist, R.id.tel_txt, phone);
        click(regist, R.id.get_identify);
        waitFor("code sent", () -> ShadowToast.showedToast("验证码已发送至您的手机"));
        return serverState().getAsJsonObject("codes").get(phone).getAsString();
    }

    /** Registering through the screens: Start 注册 → code → password → LoginActivity. */
    static LoginActivity register(String phone, String pwd) throws Exception {
        // Starts from StartActivity with no extras and ends on the LoginActivity that registration
        // opens on success. registerWithSmsCodeOpensLoginPrefilled checks that this screen carries
        // the phone.
        StartActivity start = launch(StartActivity.class, null);
        click(start, R.id.start_regist_btn);
        RegistOrGetPwdActivity regist = follow(start, RegistOrGetPwdActivity.class);
        type(regist, R.id.identify_txt, askCode(regist, phone));
        type(regist, R.id.pwd_txt, pwd);
        click(regist, R.id.register_ok);
        return follow(regist, LoginActivity.class);
    }

    /** An account registered earlier (another day, another phone): straight on the user centre. */
    static void serverRegister(String phone, String pwd) throws Exception {
        // Registers directly on the user centre with the MD5 of the password, without any screen,
        // as an account made on another device. read() returns the first character of the response
        // body, so the assert passes only when the body starts with '1'.
        java.net.URL url = new java.net.URL("http://user.alpha-center.example/usercenter/AjaxValidator.aspx?ValidatorType=0805"
                + "&Telephone=" + phone + "&UserName=" + phone + "&Password=" + MD5Util.MD5(pwd));
        assertEquals('1', new java.io.InputStreamReader(url.openStream()).read());
    }

    /** Logging in through the screens: Start 登录 → phone, password → MainActivity, which logs in. */
    static MainActivity login(String phone, String pwd) {
        StartActivity start = launch(StartActivity.class, null);
        click(start, R.id.start_login_btn);
        LoginActivity login = follow(start, LoginActivity.class);
        type(login, R.id.tel_txt, phone);
        // The current toast count is remembered so the wait below only accepts a toast shown after
        // this point.
        int toasts = ShadowToast.shownToastCount();
        // Moving focus into the password field is what sets off the check awaited below;
        // loginButtonStaysOffForAnUnregisteredPhone relies on the same step.
        login.findViewById(R.id.pwd_txt).requestFocus();
        // the registered check (0801) answers: enabled, or a toast (a GET the app's cache may answer for 60 s)
        waitFor("registered check", () -> login.findViewById(R.id.login_btn).isEnabled() || ShadowToast.shownToastCount() > toasts);
        type(login, R.id.pwd_txt, pwd);
        click(login, R.id.login_btn);
        // MainActivity does the login itself from its intent extras.
        // wrongPasswordShowsFailureAndClosesMain launches it the same way with "type", "userName"
        // and "password".
        MainActivity main = follow(login, MainActivity.class);
        assertEquals("normal", main.getIntent().getStringExtra("type"));
        // This wait ends either way: a finishing MainActivity means the login failed, and a "home"
        // fragment means it succeeded. Callers tell the two apart with isFinishing().
        waitFor("logged in", () -> main.isFinishing() || main.getSupportFragmentManager().findFragmentByTag("home") != null);
        return main;
    }

    /** The first start's intro, to its last page. */
    static void passIntro() {
        // Runs the intro to its end so a later SplashActivity skips it. Tests that simulate a
        // restart call this first.
        SplashActivity splash = launch(SplashActivity.class, null);
        JazzyViewPager pager = splash.findViewById(R.id.activity_splash_pagerview);
        // Index 4 is the last of the five pages counted in the first test; false switches pages
        // without the scroll animation.
        pager.setCurrentItem(4, false);
        // Lets the page switch settle before the page view is clicked.
        idle(100);
        pager.findViewFromObject(4).performClick();
        follow(splash, StartActivity.class);
    }

    @Test
    public void firstStartShowsFiveIntroPagesThenStartAndNextStartSkipsThem() {
        // Uses the same intent the home screen sends, so SplashActivity is started as it would be
        // from the launcher.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        JazzyViewPager pager = splash.findViewById(R.id.activity_splash_pagerview);
        assertEquals(5, pager.getAdapter().getCount());
        // Visits pages 1 to 4 one at a time, as swiping would.
        for (int i = 1; i < 5; i++) {
            pager.setCurrentItem(i, false);
            idle(100);
        }
        // Reaching the last page alone starts nothing; only the click on that page leaves the
        // intro.
        assertNull(nextStarted(splash));
        pager.findViewFromObject(4).performClick();
        follow(splash, StartActivity.class);
        assertTrue(splash.isFinishing());

        // The intro already ran once, so this second launch goes straight to StartActivity with
        // type "self".
        SplashActivity again = launch(SplashActivity.class, launcher);
        assertEquals("self", follow(again, StartActivity.class).getIntent().getStringExtra("type"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerWithSmsCodeOpensLoginPrefilled() throws Exception {
        String phone = newPhone();
        // The password has spaces on both sides, yet the server holds the MD5 of "secret1", so the
        // app trims before hashing. The hex strings are compared in lowercase so their letter case
        // does not matter.
        LoginActivity login = register(phone, " secret1 ");
        assertEquals(phone, ((TextView) login.findViewById(R.id.tel_txt)).getText().toString());
        assertTrue(login.findViewById(R.id.pwd_txt).isEnabled());
        JsonObject account = serverState().getAsJsonObject("accounts").getAsJsonObject(phone);
        assertEquals(MD5Util.MD5("secret1").toLowerCase(), account.get("PassWord").getAsString().toLowerCase());
    }

    @Test
    public void registerErrors() throws Exception {
        // With no extras the screen is in registration mode;
        // resetForUnregisteredPhoneOffersRegister opens reset mode with isRegist false.
        RegistOrGetPwdActivity regist = launch(RegistOrGetPwdActivity.class, null);
        // A seven-digit number is rejected with a toast straight after the click. No wait is
        // needed because the check runs before any request.
        type(regist, R.id.tel_txt, "1380000");
        click(regist, R.id.get_identify);
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());

        String phone = newPhone(), registered = newPhone();
        askCode(regist, phone);
        // A wrong code shows an error on screen, and the account must not be created on the
        // server.
        type(regist, R.id.identify_txt, "000000x");
        type(regist, R.id.pwd_txt, "pw");
        click(regist, R.id.register_ok);
        waitFor("wrong code", () -> texts(regist).contains("验证码有误"));
        assertFalse(serverState().getAsJsonObject("accounts").has(phone));

        // The number is registered directly first, so asking a code for it shows the welcome
        // dialog instead of sending one.
        serverRegister(registered, "pw");
        RegistOrGetPwdActivity second = launch(RegistOrGetPwdActivity.class, null);
        type(second, R.id.tel_txt, registered);
        click(second, R.id.get_identify);
        waitFor("already registered", () -> dialogTexts().contains("欢迎你加入寻客大家庭!"));
    }

    @Test
    public void loginOpensMainWithThreeTabsAndStoresUser() throws Exception {
        String phone = newPhone();
        register(phone, "pw123");
        MainActivity main = login(phone, "pw123");
        assertFalse(ShadowToast.getTextOfLatestToast(), main.isFinishing());
        String shown = texts(main);
        for (String tab : new String[]{"首页", "管客户", "发现", "我的"}) assertTrue(shown, shown.contains(tab));
        // The signed-in user is stored in the "userShared" preferences under "xunkeUser4.0"; mode
        // 0 is MODE_PRIVATE. The wrong-password and change-password tests expect "" there.
        String stored = app().getSharedPreferences("userShared", 0).getString("xunkeUser4.0", "");
        assertTrue(stored, stored.contains(phone));
        // the first login made the account's profile (LoginNew Status 2 → AddUser)
        assertTrue(serverState().getAsJsonObject("profiles").has(phone));
    }

    @Test
    public void loginButtonStaysOffForAnUnregisteredPhone() {
        // The password field stays disabled until a phone is typed.
        LoginActivity login = launch(LoginActivity.class, null);
        assertFalse(login.findViewById(R.id.pwd_txt).isEnabled());
        type(login, R.id.tel_txt, newPhone());
        assertTrue(login.findViewById(R.id.pwd_txt).isEnabled());
        login.findViewById(R.id.pwd_txt).requestFocus();
        // For an unknown number the check answers with a toast, and the login button stays
        // disabled after it.
        waitFor("not registered", () -> ShadowToast.showedToast("您还没有注册,请先注册!"));
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void wrongPasswordShowsFailureAndClosesMain() throws Exception {
        String phone = newPhone();
        register(phone, "right");
        // login() returns the MainActivity that finished, with the server's message as the last
        // toast and no user stored.
        MainActivity main = login(phone, "wrong");
        assertTrue(main.isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", app().getSharedPreferences("userShared", 0).getString("xunkeUser4.0", ""));
        // offline, the login fails and closes main too
        shadowOf((android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Launches MainActivity with the extras LoginActivity would pass. With no active network
        // the login fails with "登录失败" and the activity finishes.
        MainActivity offline = launch(MainActivity.class, new Intent(app(), MainActivity.class)
                .putExtra("type", "normal").putExtra("userName", phone).putExtra("password", "right"));
        assertTrue(offline.isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqAndWechatWithoutTheirAppsStayOnStart() {
        // No QQ or WeChat app is installed under Robolectric, so both buttons show a message on
        // screen and start no activity.
        StartActivity start = launch(StartActivity.class, null);
        click(start, R.id.login_qqBtn);
        idle(500);
        assertTrue(texts(start).contains("您手机未安装QQ"));
        click(start, R.id.login_wechatBtn);
        idle(500);
        assertTrue(texts(start).contains("您手机未安装微信"));
        assertNull(nextStarted(start));
        assertFalse(start.isFinishing());
        // MainActivity(type=qq), as StartActivity opens it when QQ is there: the sign-in fails and it closes
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", "qq"));
        waitFor("closed", main::isFinishing);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordIsHiddenForQqAndWechatAccounts() {
        // The account is built from its UserName alone, so SettingActivity must decide from that
        // name to hide the change-password row.
        XunKeUser user = new XunKeUser();
        user.UserName = "openid_WX";
        BaseData.currUser = user;
        SettingActivity setting = launch(SettingActivity.class, null);
        // isShown is also false when a parent is hidden; the assert accepts either.
        assertFalse(setting.findViewById(R.id.me_setting_changepass).isShown());
        assertTrue(texts(setting).contains("退出登录"));
    }

    @Test
    public void nextStartGoesStraightToMain() throws Exception {
        // Without passIntro the restarted SplashActivity would show the intro again instead of
        // going to MainActivity.
        passIntro();
        String phone = newPhone();
        register(phone, "pw5");
        // MainActivity is finished before the simulated restart, so the next MainActivity comes
        // only from SplashActivity.
        login(phone, "pw5").finish();
        newProcess();
        SplashActivity splash = launch(SplashActivity.class, null);
        MainActivity main = follow(splash, MainActivity.class);
        waitFor("main", () -> main.getSupportFragmentManager().findFragmentByTag("home") != null);
        assertTrue(texts(main).contains("管客户"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = newPhone();
        // "忘记密码" on the LoginActivity that registration opened leads to the same code screen, in
        // reset mode.
        LoginActivity login = register(phone, "old6");
        clickText(login, "忘记密码");
        RegistOrGetPwdActivity reset = follow(login, RegistOrGetPwdActivity.class);
        type(reset, R.id.identify_txt, askCode(reset, phone));
        type(reset, R.id.pwd_txt, "new6");
        click(reset, R.id.register_ok);
        waitFor("reset", () -> dialogTexts().contains("您的密码重置成功"));
        // After the reset the old password makes MainActivity finish, and the new one keeps it
        // open.
        assertTrue(login(phone, "old6").isFinishing());
        assertFalse(login(phone, "new6").isFinishing());
    }

    @Test
    public void resetForUnregisteredPhoneOffersRegister() throws Exception {
        // isRegist false opens reset mode directly, without going through LoginActivity.
        Intent intent = new Intent(app(), RegistOrGetPwdActivity.class).putExtra("isRegist", false);
        RegistOrGetPwdActivity reset = launch(RegistOrGetPwdActivity.class, intent);
        type(reset, R.id.tel_txt, newPhone());
        click(reset, R.id.get_identify);
        waitFor("not registered", () -> dialogTexts().contains("你还没注册哦!"));
        // the activity keeps its dialog: after 取消 the same one shows again, not a blank screen
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        // Gives the dismissal time to finish before the button is pressed again.
        idle(1000);
        click(reset, R.id.get_identify);
        waitFor("shown again", () -> dialogTexts().contains("你还没注册哦!"));
    }

    /** MainActivity's "我的" tab → 设置. */
    static SettingActivity openSetting(MainActivity main) {
        // The "我的" tab has to be opened first, or the "设置" entry is not on screen to click.
        clickText(main, "我的");
        clickText(main, "设置");
        return follow(main, SettingActivity.class);
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String phone = newPhone();
        register(phone, "old7");
        MainActivity main = login(phone, "old7");
        SettingActivity setting = openSetting(main);
        click(setting, R.id.me_setting_changepass);
        RegistOrGetPwdActivity change = follow(setting, RegistOrGetPwdActivity.class);
        type(change, R.id.identify_txt, askCode(change, phone));
        type(change, R.id.pwd_txt, "new7");
        click(change, R.id.register_ok);
        // After a change the app returns to StartActivity, closes the main and settings screens,
        // and clears the stored user, so the user has to log in again.
        follow(change, StartActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals("", app().getSharedPreferences("userShared", 0).getString("xunkeUser4.0", ""));
        assertTrue(login(phone, "old7").isFinishing());
        assertFalse(login(phone, "new7").isFinishing());
    }

    @Test
    public void logoutThenNextStartShowsStart() throws Exception {
        passIntro();
        String phone = newPhone();
        register(phone, "pw8");
        MainActivity main = login(phone, "pw8");
        SettingActivity setting = openSetting(main);
        clickText(setting, "退出登录");
        follow(setting, StartActivity.class);
        assertTrue(main.isFinishing());
        // Logging out stops the sync service, which Robolectric records as the next stopped
        // service.
        assertEquals(XunkeYunSyncService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        newProcess();
        SplashActivity splash = launch(SplashActivity.class, null);
        // The stored user was cleared, so the restart leads to StartActivity and not MainActivity.
        follow(splash, StartActivity.class);
    }

    @Test
    public void userAgreementShows() {
        RegistOrGetPwdActivity regist = launch(RegistOrGetPwdActivity.class, null);
        clickText(regist, "《用户协议》");
        AgreeActivity agree = follow(regist, AgreeActivity.class);
        // Over a hundred characters shows that the agreement text was loaded, not an empty view.
        assertTrue(((TextView) agree.findViewById(R.id.agree_protocol)).getText().length() > 100);
    }

    /** The customers the server's sync store holds for a user, by cust_id. */
    static JsonObject cloud(String phone) {
        synchronized (ReplacementServer.class) { // a copy: the server may be changing it
            JsonObject sync = serverState().getAsJsonObject("sync");
            // When the server holds nothing for the phone, the result is an empty object, so
            // lookups by customer id return null.
            return sync.has(phone) ? sync.getAsJsonObject(phone).deepCopy() : new JsonObject();
        }
    }

    static int rows(String sql, String... args) {
        // Opens the app's database file read-only. The try-with-resources closes the cursor before
        // finally closes the database, and args fill the "?" placeholders in order.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("zox_xunke.s3db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        } finally {
            db.close();
        }
    }

    @Test
    public void loginDownloadsTheCustomersTheServerHolds() throws Exception {
        String phone = newPhone(), id = UUID.randomUUID().toString(), name = "云端客户" + phone;
        register(phone, "pw10");
        // what this user's other phone uploaded before
        String cust = "[{'cust_id':'" + id + "','user_id':'" + phone + "','cust_name':'" + name + "','delete_flag':1,'curr_step':'101',"
                + "'create_time':'1','cust_remarks':'{\"RegisterCapitalStr\":\"500.0万\",\"EmailStr\":\"sales@cloud.example\"}','Contacts':[{'contact_id':'c" + id + "','cust_id':'" + id + "','contact_name':'王经理','contact_mobile':'13911112222','delete_flag':1}],"
                + "'Records':[{'recordId':'r" + id + "','cust_id':'" + id + "','record_type':'1','record_value':'上次拜访','delete_flag':1,'create_time':'2'}]},"
                // one added by name only: its records come down too
                + "{'cust_id':'n" + id + "','user_id':'" + phone + "','cust_name':'只有名称" + phone + "','delete_flag':1,'curr_step':'','create_time':'3',"
                + "'Records':[{'recordId':'rn" + id + "','cust_id':'n" + id + "','record_type':'1','record_value':'电话沟通','delete_flag':1,'create_time':'4'}]}]";
        // Gson's JsonParser parses leniently, so the single-quoted JSON above is accepted. The
        // upload goes through the app's own sync client, and toBlocking().first() waits for the
        // reply, so the data is on the server before login.
        RetrofitManager.getRetrofitManager().getXkRetrofitManager()
                .rest(XunkeYunSyncManager.insert("cust_change", new JsonParser().parse(cust)).getRestMap()).toBlocking().first();

        MainActivity main = login(phone, "pw10");
        clickText(main, "管客户");
        // The list fills only after the download that follows login, hence the wait. The asserts
        // below then check that the nested cust_remarks values were unpacked into the CUST
        // columns.
        waitFor("customer listed", () -> texts(main).contains(name));
        assertTrue(texts(main).contains("王经理"));
        assertEquals(1, rows("select * from CONTACT where cust_id = ?", id));
        assertEquals(1, rows("select * from CUST where cust_id = ? and REGISTER_CApITAL = '500.0万' and EMAIL = 'sales@cloud.example'", id));
        assertEquals(1, rows("select * from RECORD where cust_id = ? and record_value = '上次拜访'", id));
        assertEquals(1, rows("select * from RECORD where cust_id = ? and record_value = '电话沟通'", "n" + id));
    }

    @Test
    public void localAddEditRecordsAndDeleteReachTheServer() throws Exception {
        String phone = newPhone(), name = "新客户" + phone;
        register(phone, "pw11");
        MainActivity main = login(phone, "pw11");
        // MainActivity.initView started the sync service; Android creates it
        Intent service;
        // Walks the queue of started services until it reaches the sync service, skipping any
        // others. It stops with null if the queue runs out.
        do service = shadowOf(app()).getNextStartedService(); while (service != null
                && !XunkeYunSyncService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("sync service started", service);
        // Robolectric does not run started services by itself, so the service is built with the
        // recorded intent and given one start command.
        Robolectric.buildService(XunkeYunSyncService.class, service).create().startCommand(0, 1);

        clickText(main, "管客户");
        click(main, R.id.main_manage_addBtn);
        MeAddCompanyActivity add = follow(main, MeAddCompanyActivity.class);
        type(add, R.id.me_addcompany_nameE, name);
        click(add, R.id.toolbar_saveBtn);
        waitFor("insert uploaded", () -> cloud(phone).entrySet().stream().anyMatch(e -> e.getValue().toString().contains(name)));
        // The phone is new and this is its only customer, so the first key in its sync store is
        // the new customer's id.
        String id = cloud(phone).entrySet().iterator().next().getKey();
        Cust local = new CustManager().hasInsert(id, name).get(0);

        // edited: CustIntroActivity's menu opens EditCustActivity with the customer; 法人 in the field editor
        EditCustActivity edit = launch(EditCustActivity.class, new Intent(app(), EditCustActivity.class).putExtra("cust", local));
        clickText(edit, "法人");
        MeItemEditActivity editor = follow(edit, MeItemEditActivity.class);
        type(editor, R.id.me_edit_item_edit, "李法人");
        click(editor, R.id.toolbar_saveBtn);
        // Robolectric does not pass the editor's result back by itself, so it is handed to
        // EditCustActivity here. That handler saves the field and triggers the upload awaited
        // next.
        shadowOf(edit).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor("edit uploaded", () -> "李法人".equals(cloud(phone).getAsJsonObject(id).get("cust_legal").getAsString()));
        // The customer is reloaded so the records below are inserted against the edited row.
        local = new CustManager().hasInsert(id, name).get(0);

        // an image and a voice record, as AddRecordHandler.insertRecord saves them
        File img = new File(app().getFilesDir(), "shot.jpg"), voice = new File(app().getFilesDir(), "v" + phone + ".amr");
        // A few bytes are enough: the checks below look only at paths and at file names under
        // qcloud.
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        Files.write(voice.toPath(), new byte[]{4, 5});
        // The third Record argument is the kind the code gives each insert: "3" with the image
        // path, "2" with the voice path, and "4" with the step value "103".
        new RecordManager().insertRecord("t", new Record(null, "", "3", img.getPath(), "", "1x1", 1, "", "", id, ""), local);
        waitFor("image record", () -> cloud(phone).getAsJsonObject(id).get("Records").toString().contains(img.getPath()));
        new RecordManager().insertRecord("t", new Record(null, "", "2", voice.getPath(), "", "2\"", 1, "", "", id, ""), local);
        waitFor("voice record", () -> cloud(phone).getAsJsonObject(id).get("Records").toString().contains(voice.getPath()));
        // a step record (确定意向) changes the customer's step in the cloud too
        new RecordManager().insertRecord("t", new Record(null, "", "4", "103", "", "", 1, "", "", id, ""), local);
        waitFor("step uploaded", () -> "103".equals(cloud(phone).getAsJsonObject(id).get("curr_step").getAsString()));
        File qcloud = new File(app().getFilesDir(), "qcloud");
        // Uploaded files are looked for under files/qcloud by path suffix. The image is expected
        // at "<phone>/img/recordshot.jpg", and the voice file under its own name.
        waitFor("files in the cloud", () -> find(qcloud, phone + "/img/recordshot.jpg") && find(qcloud, phone + "/" + voice.getName()));

        waitFor("listed", () -> texts(main).contains(name));
        // The phone has this one customer, so row 0 is its list entry. The first child of its
        // right-hand swipe menu deletes it.
        View row = ((RecyclerView) main.findViewById(R.id.main_manage_recycler)).getChildAt(0);
        ((MainManageItemBinding) DataBindingUtil.getBinding(row)).smMenuViewRight.getChildAt(0).performClick();
        // The delete keeps the customer on the server and sets its delete_flag to "0", while live
        // rows in this data carry 1.
        waitFor("delete uploaded", () -> "0".equals(cloud(phone).getAsJsonObject(id).get("delete_flag").getAsString()));
    }

    static boolean find(File dir, String path) {
        // Searches depth first and matches by path suffix. For example,
        // ".../qcloud/a/13123456789/img/recordshot.jpg" matches "13123456789/img/recordshot.jpg".
        // listFiles returns null for a file or an unreadable directory, which counts as not found.
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) if (f.isDirectory() ? find(f, path) : f.getPath().endsWith(path)) return true;
        return false;
    }
}
