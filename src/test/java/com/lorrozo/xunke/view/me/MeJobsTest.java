/*
 * Robolectric tests for the personal area of the app: each test registers a new account on the
 * server, logs in through MainActivity, then works the profile, company, VIP, sharing, settings
 * and customer-service screens and checks both what is shown and what the server stores. login
 * builds the account and clears the screens started at start-up. editor runs a screen that the
 * caller started for a result and hands the result back to the caller. type and pick fill
 * MeItemEditActivity, and serverUser reads the account back so waitFor can poll until a change
 * arrives. The phone field, set by login, ties every later serverUser call to that account, so
 * login must run first.
 */
package com.lorrozo.xunke.view.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrozo.xunke.AppTestBase;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompanyContact;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.MD5Util;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.widget.AddressActivity;
import com.lorrozo.xunke.view.widget.calendar.DatePickActivity;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeJobsTest extends AppTestBase {

    /**
     * Plain password used for registration; login sends it as the password extra, and registration
     * sends its MD5 digest.
     */
    static final String PASSWORD = "pw123456";

    /**
     * Account name and mobile of the account that the last login call created; serverUser and
     * several assertions read it.
     */
    String phone;

    /** Registers an account with a profile (and optionally a company) on the server, then logs in as LoginActivity does. */
    MainActivity login(String nickName, String companyName) throws Exception {
        return login(nickName, companyName, true);
    }

    /**
     * Order matters: the user must exist before the profile is added, and the company before its
     * contact, because the contact needs the CompanyId that the server assigned. With withContact
     * false the company is left without a contact, which the incomplete-company test relies on.
     */
    MainActivity login(String nickName, String companyName, boolean withContact) throws Exception {
        // Builds an 11-digit number that changes from run to run, so each test gets a new account:
        // nanoTime/1000 = 1234567890123 gives 67890123 after the modulo, hence "13967890123"; a
        // small remainder such as 42 is zero-padded to "00000042".
        phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        ZoxUserManager users = new ZoxUserManager();
        // The register call returns a boolean observable; blocking on its first value makes the
        // test wait for the server, and the assertion stops it at once if registration was
        // refused.
        assertTrue(users.register(phone, MD5Util.MD5(PASSWORD), "", "", "", "", "", "", "", "", "", "", "").toBlocking().first());
        XunKeUser user = new XunKeUser();
        user.UserName = phone;
        user.Mobile = phone;
        user.NickName = nickName;
        users.addUser(user).toBlocking().first();
        if (companyName != null) {
            XunKeUserCompany company = new XunKeUserCompany();
            company.UserName = phone;
            company.setName(companyName);
            rest(new RestDir(BaseData.RestMehod.ADD_COMPANY.method, company));
        }
        if (companyName != null && withContact) {
            XunKeUserCompanyContact contact = new XunKeUserCompanyContact();
            // Fetched from the server right after ADD_COMPANY, because the id exists only once the
            // server has stored the company.
            contact.setCompanyId(serverUser().Company.CompanyId);
            contact.setName("赵六");
            contact.setMobile("13600000000");
            contact.setPosition("经理");
            rest(new RestDir(BaseData.RestMehod.ADD_COMPANY_CONTACT.method, Collections.singletonList(contact)));
        }
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("type", "normal")
                .putExtra("userName", phone).putExtra("password", PASSWORD));
        // The tabs arrive after the login call completes, so the test polls for the label instead
        // of idling for a fixed time.
        waitFor("main screen", () -> find(main, "我的") != null); // the tabs come with the (hidden) 我的 panel
        find(main, "我的").performClick();
        idle(500);
        // the permission requests the main screen makes at start
        while (nextStarted(main) != null || shadowOf(main).getNextStartedActivityForResult() != null) ;
        return main;
    }

    /**
     * Sends a raw REST command, turns the map reply into ResultInfo, then parses its Body string.
     * Any status other than "1" fails the calling test here, so callers may assume the write
     * succeeded.
     */
    static ResultInfo.Body rest(RestDir dir) throws Exception {
        ResultInfo info = new ResultInfo().MapToObject((Map) RetrofitManager.getRetrofitManager().getXkRetrofitManager()
                .rest(dir.getRestMap()).toBlocking().first());
        ResultInfo.Body body = info.StrToBody(info.Body);
        assertEquals("1", body.Status);
        return body;
    }

    /**
     * Reads the account named by phone straight from the server; checked exceptions are rethrown
     * unchecked, so the polling conditions that call it need no try block.
     */
    XunKeUser serverUser() {
        try {
            return new ZoxUserManager().getUserById(phone).toBlocking().first();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The row (with the onClick) that holds the given label. */
    static void clickRow(Activity activity, String label) {
        ((View) find(activity, label).getParent()).performClick();
        // Short idle so that any start or dialog caused by the click is recorded before the caller
        // checks it.
        idle(100);
    }

    /**
     * Checks that a start was recorded and that it targets the expected class before launching it,
     * so the wrong screen fails with the class names shown rather than failing later.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Runs the screen the caller started for a result, and hands that result back to the caller. */
    static <T extends Activity> void editor(Activity caller, Class<T> type, Consumer<T> action) {
        // If nothing was started, started is null and start fails on its assertNotNull, so the
        // later started.intent is never reached with null.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        T editor = start(type, started == null ? null : started.intent);
        action.accept(editor);
        idle(100);
        // The action must end by closing the editor (save, choice or automatic return); an editor
        // still open means its input was refused.
        assertTrue(type.getSimpleName() + " still open", editor.isFinishing());
        // Replays the editor's result code and data to the caller, just as the system would on
        // return.
        shadowOf(caller).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle(100);
    }

    static void type(Activity editItem, String text) {
        ((TextView) editItem.findViewById(R.id.me_edit_item_edit)).setText(text);
        editItem.findViewById(R.id.toolbar_saveBtn).performClick();
    }

    /** Ticks list rows of MeItemEditActivity (by position), then saves. */
    static void pick(Activity editItem, int... rows) {
        RecyclerView list = editItem.findViewById(R.id.me_edit_item_recycler);
        // The rows are bound after layout, so the test waits for the first child before clicking
        // any.
        waitFor("list", () -> list.getChildCount() > 0);
        for (int row : rows) {
            // Index into the laid-out children, so only rows already on screen can be reached.
            list.getChildAt(row).performClick();
            idle(50);
        }
        editItem.findViewById(R.id.toolbar_saveBtn).performClick();
    }

    /**
     * Opens MeActivity by clicking the parent of the header background, then waits 1500 ms for its
     * server-backed content to load.
     */
    static MeActivity openMe(MainActivity main) {
        ((View) main.findViewById(R.id.main_me_heard_bg).getParent()).performClick();
        MeActivity me = follow(main, MeActivity.class);
        idle(1500);
        return me;
    }

    /**
     * With no company the page shows the add prompt, and the company edit button must be missing.
     */
    @Test
    public void viewProfileWithoutCompany() throws Exception {
        MainActivity main = login("张三", null);
        MeActivity me = openMe(main);
        String shown = texts(me);
        assertTrue(shown, shown.contains("张三"));
        assertTrue(shown, shown.contains("你还没有添加公司信息"));
        assertTrue(shown, shown.contains("立即添加"));
        assertNull("编辑 without a company", find(me, "编辑"));
    }

    @Test
    public void editProfileFields() throws Exception {
        MainActivity main = login("张三", null);
        MeActivity me = openMe(main);
        find(me, "编辑资料").performClick();
        MeEditActivity edit = follow(me, MeEditActivity.class);

        clickRow(edit, "昵称");
        editor(edit, MeItemEditActivity.class, e -> type(e, "李四"));
        waitFor("nickname on the server", () -> "李四".equals(serverUser().NickName));
        waitFor("修改成功", () -> texts(edit).contains("修改成功"));

        clickRow(edit, "性别");
        editor(edit, MeItemEditActivity.class, e -> pick(e, 1));
        waitFor("sex on the server", () -> serverUser().Sex == 1);

        // Six rows are ticked but only five are expected on the server; the server keeps the list
        // joined by "#", so the split count is the number saved.
        clickRow(edit, "所属行业"); // at most five: the sixth tick is refused
        editor(edit, MeItemEditActivity.class, e -> pick(e, 0, 1, 2, 3, 4, 5));
        waitFor("industries on the server", () -> serverUser().Industrys.split("#").length == 5);

        clickRow(edit, "生日");
        // Choosing day 15 of the shown month is enough; only a nonzero birthday on the server is
        // checked.
        editor(edit, DatePickActivity.class, d -> find(d, "15").performClick());
        waitFor("birthday on the server", () -> serverUser().Birthday != 0);

        clickRow(edit, "地址");
        editor(edit, AddressActivity.class, a -> {
            ListView list = a.findViewById(R.id.activity_address_listLay);
            waitFor("provinces", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            list.performItemClick(null, 0, 0);
            // After choosing a province the screen either moves straight to the detail field or
            // loads a city list and shows the province button; either state means the second click
            // will work.
            waitFor("cities", () -> ((TextView) a.findViewById(R.id.activity_address_detailE)).getVisibility() == View.VISIBLE
                    || list.getAdapter().getCount() > 0 && a.findViewById(R.id.activity_address_provinceBtn).getVisibility() == View.VISIBLE);
            list.performItemClick(null, 0, 0);
            idle(100);
            ((TextView) a.findViewById(R.id.activity_address_detailE)).setText("科技园1号");
            a.findViewById(R.id.toolbar_saveBtn).performClick();
        });
        // The server keeps the chosen region parts and the detail joined by commas, so only the
        // ending is checked.
        waitFor("address on the server", () -> serverUser().Address.endsWith(",科技园1号"));

        // avatar: the newest picture of the Pictures folder, uploaded as community portrait
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The image selector offers the newest picture in this folder; the nanoTime name makes the
        // file new and unique in each run.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me" + System.nanoTime() + ".png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Without these grants the selector cannot read the folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRow(edit, "头像");
        // No click inside the selector: it has already set RESULT_OK by itself, and the assertion
        // only confirms that.
        editor(edit, ImageSelectorActivity.class, s -> assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode()));
        waitFor("portrait on the server", () -> serverUser().Image.endsWith(".png"));
        // The stored local copy of the user must match the portrait path the server saved.
        assertEquals(serverUser().Image, UserSharedManager.getUserSharedManager().getUser().Image);
    }

    /**
     * Clearing the active network makes the edit screen's network check fail, so the row click
     * starts no editor and shows a toast instead.
     */
    @Test
    public void editorsRefuseOffline() throws Exception {
        MainActivity main = login("张三", null);
        MeEditActivity edit = start(MeEditActivity.class, new Intent(main, MeEditActivity.class));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        clickRow(edit, "昵称");
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        assertEquals("请打开网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addMyCompanyInThreeSteps() throws Exception {
        MainActivity main = login("张三", null);
        ((View) main.findViewById(R.id.main_me_heard_bg).getParent()).performClick();
        // Built by hand instead of through openMe, so the test holds the controller and can pause
        // and resume MeActivity at the end to make it reload.
        ActivityController<MeActivity> meController = Robolectric.buildActivity(MeActivity.class, nextStarted(main)).setup();
        MeActivity me = meController.get();
        idle(1500);
        find(me, "立即添加").performClick();
        // The last four digits of the phone keep the company name different on each run, for
        // example "13967890123" gives "某某科技0123".
        String name = "某某科技" + phone.substring(7);
        editor(me, MeAddCompanyActivity.class, add -> {
            ((TextView) add.findViewById(R.id.me_addcompany_nameE)).setText(name);
            add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
            waitFor("step 2", () -> add.findViewById(R.id.me_addcompany_cNameE) != null);
            ((TextView) add.findViewById(R.id.me_addcompany_cNameE)).setText("王五");
            ((TextView) add.findViewById(R.id.me_addcompany_cPhoneE)).setText("13700000000");
            // The position field is still empty, so submitting stays on step 2 and shows the
            // required-fields message.
            add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
            idle(100);
            assertTrue(texts(add).contains("名称手机职位不能为空"));
            ((TextView) add.findViewById(R.id.me_addcompany_cPostionE)).setText("经理");
            add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
            waitFor("step 3", () -> add.findViewById(R.id.me_addcompany_legalE) != null);
            ((TextView) add.findViewById(R.id.me_addcompany_legalE)).setText("王五");
            ((TextView) add.findViewById(R.id.me_addcompany_mainproductT)).setText("软件");
            add.findViewById(R.id.me_addcompany_industryLay).performClick();
            idle(100);
            // The industry picker is a for-result child of the add screen, so editor is nested
            // inside the outer editor action.
            editor(add, MeItemEditActivity.class, e -> pick(e, 0));
            add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
            waitFor("company saved", add::isFinishing);
        });
        XunKeUserCompany company = serverUser().Company;
        assertEquals(name, company.Name);
        assertEquals("王五", company.Legal);
        assertFalse(company.Industry.isEmpty());
        assertEquals("13700000000", company.Contacts.get(0).Mobile);
        // Clearing the cached user makes getUser load the copy kept in storage, which shows that
        // the company was saved locally as well.
        BaseData.currUser = null; // the next start reads the user back from storage
        assertEquals("王五", UserSharedManager.getUserSharedManager().getUser().Company.Legal);
        // Pausing and resuming makes MeActivity refresh, so the new company name and "contact
        // [position]" text appear.
        meController.pause().resume();
        idle(1500);
        String shown = texts(me);
        assertTrue(shown, shown.contains(name) && shown.contains("王五 [经理]"));
    }

    @Test
    public void incompleteCompanyResumesAtContactStep() throws Exception {
        // The company exists but has no contact, so the page offers to complete it.
        MainActivity main = login("张三", "半成科技", false);
        MeActivity me = openMe(main);
        String shown = texts(me);
        assertTrue(shown, shown.contains("你的公司信息不完整"));
        find(me, "立即完善").performClick();
        editor(me, MeAddCompanyActivity.class, add -> {
            assertNull(add.findViewById(R.id.me_addcompany_nameE)); // step 1 skipped: the company exists
            assertEquals("半成科技", add.mainToolBar.getTitle().toString());
            ((TextView) add.findViewById(R.id.me_addcompany_cNameE)).setText("王五");
            ((TextView) add.findViewById(R.id.me_addcompany_cPhoneE)).setText("13700000000");
            ((TextView) add.findViewById(R.id.me_addcompany_cPostionE)).setText("经理");
            add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
            waitFor("step 3", () -> add.findViewById(R.id.me_addcompany_legalE) != null);
            // Step 3 is submitted with no legal person filled in, and the company is still saved.
            add.findViewById(R.id.me_addcompany_sbumitBtn).performClick();
            waitFor("company saved", add::isFinishing);
        });
        XunKeUserCompany company = serverUser().Company;
        assertEquals("半成科技", company.Name);
        assertEquals("王五", company.Contacts.get(0).Name);
    }

    @Test
    public void editMyCompany() throws Exception {
        MainActivity main = login("张三", "旧名科技");
        MeActivity me = openMe(main);
        assertTrue(texts(me).contains("旧名科技"));
        find(me, "编辑").performClick();
        MeCompanyActivity edit = follow(me, MeCompanyActivity.class);

        clickRow(edit, "法人");
        editor(edit, MeItemEditActivity.class, e -> type(e, "钱七"));
        waitFor("legal person on the server", () -> "钱七".equals(serverUser().Company.Legal));
        waitFor("修改成功", () -> texts(edit).contains("修改成功"));

        // the next start reads the user and its company back from storage
        BaseData.currUser = null;
        // Loads the user again from storage after the cache is cleared, so the company screen
        // opened next works on the stored copy.
        UserSharedManager.getUserSharedManager().getUser();
        MeActivity meAgain = openMe(main);
        find(meAgain, "编辑").performClick();
        MeCompanyActivity again = follow(meAgain, MeCompanyActivity.class);
        clickRow(again, "手机");
        editor(again, MeItemEditActivity.class, e -> type(e, "13500000000"));
        waitFor("contact mobile on the server", () -> "13500000000".equals(serverUser().Company.Contacts.get(0).Mobile));
        // The new contact mobile must reach both the server and the company kept in local storage.
        assertEquals("13500000000", UserSharedManager.getUserSharedManager().getUserCompany().getContactMobile());

        // the company name editor refuses more than 20 characters
        clickRow(again, "公司名称");
        ShadowActivity.IntentForResult started = shadowOf(again).getNextStartedActivityForResult();
        MeItemEditActivity item = start(MeItemEditActivity.class, started.intent);
        // Twenty-one characters, one over the limit, so save is refused and the editor stays open.
        type(item, "一二三四五六七八九十一二三四五六七八九十一");
        idle(100);
        assertFalse(item.isFinishing());
        assertTrue(texts(item).contains("不能超过20个字符"));
    }

    @Test
    public void buyVipUnpaidThenPaid() throws Exception {
        // the payment is recorded in this JVM's server: wait while another test JVM holds the ports
        for (int i = 0; i < 120 && System.getProperty("server.running") == null; i++) {
            Thread.sleep(1000);
            ReplacementServer.start();
        }
        MainActivity main = login("张三", null);
        find(main, "会员中心").performClick();
        VipMemberActivity vip = follow(main, VipMemberActivity.class);
        ViewGroup prices = vip.findViewById(R.id.activity_vip_member_price);
        waitFor("price list", () -> prices.getChildCount() > 0);
        assertEquals(3, prices.getChildCount()); // the server's fourth (empty) entry is never shown
        String shown = texts(vip);
        // The third entry, used below, is the yearly plan at 298.
        assertTrue(shown, shown.contains("年度会员") && shown.contains("￥298"));

        // mobile required: 11 digits
        TextView mobile = vip.findViewById(R.id.activity_vip_member_mobile);
        // Seven digits are refused: a format toast appears and no payment screen is started.
        mobile.setText("1380000");
        find(prices.getChildAt(2), "开通").performClick();
        assertEquals("格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(vip));
        // Keeps the last eight digits of the login number under a new prefix, for example
        // "13967890123" becomes "13767890123"; a valid number is sent to the server as soon as it
        // is entered.
        String newMobile = "137" + phone.substring(3);
        mobile.setText(newMobile);
        waitFor("mobile on the server", () -> newMobile.equals(serverUser().Mobile));

        // Kept so the test can show that an unfinished payment opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        find(prices.getChildAt(2), "开通").performClick();
        PaymentActivity pay = follow(vip, PaymentActivity.class);
        assertTrue(texts(pay).contains("298元"));
        find(pay, "微信支付").performClick();
        idle(500);
        // The payment SDK does not complete here, so the screen reports an unfinished payment and
        // the user stays non-VIP.
        assertEquals("未完成支付", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseData.currUser.isVip());
        assertSame(before, ShadowDialog.getLatestDialog());

        // test code alone: the payment is recorded on the server, and the billing callback answers paid
        JsonObject accounts = serverState().getAsJsonObject("accounts");
        assertTrue("this JVM's server holds the account", accounts.has(phone));
        // Writes the VIP end time into the server's account record directly, so the next user
        // fetch reads the account as VIP.
        accounts.getAsJsonObject(phone).addProperty("VipEnd", "2030/12/31 23:59:59");
        // Calls the payment callback as if the platform had reported success; the screen then
        // fetches the user again and shows the VIP dialog.
        pay.paymanage.onPayResult("wx", true, "");
        waitFor("VIP dialog", () -> dialogTexts().contains("会员到期时间："));
        assertTrue(dialogTexts().contains("2030"));
        assertTrue(BaseData.currUser.isVip());
        // The VIP flag must also reach the user kept in local storage under this key.
        assertTrue(UserSharedManager.getUserSharedManager().get("xunkeUser4.0", XunKeUser.class).isVip());
    }

    @Test
    public void inviteBySharingAndHistory() throws Exception {
        MainActivity main = login("张三", null);
        find(main, "分享").performClick();
        MeShareActivity share = follow(main, MeShareActivity.class);
        share.findViewById(R.id.activity_me_shareBtn).performClick();
        // The share board is an alert dialog; its first item attempts a share, which fails here
        // and shows a failure toast.
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        board.clickOnItem(0);
        idle(100);
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());

        find(share, "邀请历史").performClick();
        MeShareHistory history = follow(share, MeShareHistory.class);
        RecyclerView list = history.findViewById(R.id.activity_shared_historyList);
        // The invite history is fetched during login and stored; the list is checked only once
        // that stored value exists.
        waitFor("history loaded at login", () -> UserSharedManager.getUserSharedManager().get("vipShareList", List.class) != null);
        assertNull(list.getAdapter()); // nobody invited through this server
    }

    @Test
    public void settingsSwitchesAboutAndUpdate() throws Exception {
        MainActivity main = login("张三", null);
        find(main, "设置").performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        find(setting, "通用设置").performClick();
        Intent cuseIntent = nextStarted(setting);
        // Built through a controller so the test can run pause, stop and destroy, which stores the
        // switch states.
        ActivityController<SettingCuseActivity> cuse = Robolectric.buildActivity(SettingCuseActivity.class, cuseIntent).setup();
        CompoundButton msg = cuse.get().findViewById(R.id.msg_setting), loc = cuse.get().findViewById(R.id.loc_setting);
        boolean msgWas = msg.isChecked();
        msg.performClick();
        // The location switch is set directly rather than toggled, so it ends checked whatever its
        // start state was.
        loc.setChecked(true);
        cuse.pause().stop().destroy();
        assertEquals(!msgWas, UserSharedManager.getUserSharedManager().get("enable_msg", Boolean.class));
        assertTrue(UserSharedManager.getUserSharedManager().get("enable_loc", Boolean.class));
        SettingCuseActivity again = launch(SettingCuseActivity.class, cuseIntent);
        assertEquals(!msgWas, ((CompoundButton) again.findViewById(R.id.msg_setting)).isChecked());
        // The account is not VIP, so this option is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.me_setting_guse_deleteBook).getVisibility()); // VIP only

        find(setting, "关于寻客").performClick();
        SettingAboutActivity about = follow(setting, SettingAboutActivity.class);
        // The version text shown must equal the versionName of the installed package.
        PackageInfo info = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        assertEquals(info.versionName, ((TextView) about.findViewById(R.id.activity_setting_about_version)).getText().toString());
        assertNull(MainActivity.updateInfo); // the update replacement found no newer version at startup
        find(about, "检查更新").performClick();
        idle(100);
        // With no newer version known, the screen reports being up to date and starts nothing.
        assertTrue(texts(about).contains("当前已是最新版本，无需更新！"));
        assertNull(nextStarted(about));
        find(about, "新功能介绍").performClick();
        // The feature-intro entry opens a web screen and passes the page address as the url extra.
        assertEquals("http://www.app-vendor.example/update/android.html", nextStarted(about).getStringExtra("url"));
    }

    @Test
    public void customerService() throws Exception {
        MainActivity main = login("张三", null);
        // With the chat app not installed, the click only shows a toast asking to install it.
        find(main, "QQ客服").performClick();
        assertEquals("请您先安装手机QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package with this name is enough for the screen to launch the chat deep
        // link instead of the toast.
        shadowOf(main.getPackageManager()).installPackage(qq);
        find(main, "QQ客服").performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1", nextStarted(main).getDataString());

        // With the call permission granted the number is dialed directly, so an ACTION_CALL intent
        // is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SettingAboutActivity about = launch(SettingAboutActivity.class, new Intent(main, SettingAboutActivity.class));
        find(about, "客服电话").performClick();
        idle(100);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void permissionsPage() {
        MePermissionsActivity page = launch(MePermissionsActivity.class, new Intent());
        assertFalse(texts(page).isEmpty());
    }
}
