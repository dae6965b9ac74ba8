/*
 * Tests of the community tab of MainActivity against the local community store. account creates a
 * member on the user server, and a complete one also gets an avatar, a company and a company
 * contact; postAs stores posts by other members through the community SDK. openInteract logs in
 * and opens the tab, then each test drives the lists, detail screens and editors and checks both
 * the shown rows and the store file read by storeFeeds. The helpers pass started intents on to
 * launched activities and force layouts so rows off screen are bound and readable. main, interact
 * and detailIntent are set by openInteract and openPost, so those must run before the helpers that
 * use them.
 */
package com.lorrozo.xunke.view.interact;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrozo.xunke.AppTestBase;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.ZoxUserManager;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompanyContact;
import com.lorrozo.xunke.model.location.LocationManager;
import com.lorrozo.xunke.model.util.MD5Util;
import com.lorrozo.xunke.view.base.BaseWebActivity;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.me.MeActivity;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community jobs from the Interact tab ("发现") of MainActivity, on the local community store. */
public class CommunityJobsTest extends AppTestBase {
    /**
     * PW is the plain password, hashed with MD5 when the account is registered; every post is
     * filed under the TOPIC id.
     */
    static final String PW = "pw123456", TOPIC = "56e67ff77019c90bb7373826";

    Application app;
    MainActivity main;
    InteractFragment interact;
    /**
     * Kept from openPost so the detail's result can be delivered to main against the same intent.
     */
    Intent detailIntent;

    /** Each test is a new process: the app's singletons start empty. */
    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        // Only the location and event-bus singletons are cleared here.
        clearSingletons(LocationManager.class, RxBus.class);
        BaseData.currUser = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ---------- the user, as registration and the profile editors leave it on the server ----------

    static String account(String nick, boolean complete) throws Exception {
        // "13" plus the last nine digits of nanoTime, zero padded: a nanoTime ending in 012345678
        // gives 13012345678, so each account has a fresh eleven-digit name.
        String name = "13" + String.format("%09d", System.nanoTime() % 1000000000L);
        ZoxUserManager zox = new ZoxUserManager();
        assertTrue(zox.register(name, MD5Util.MD5(PW).trim(), "", nick, "", "", "", "", "", "", "", "", "").toBlocking().first());
        XunKeUser user = new XunKeUser();
        user.UserName = name;
        user.Mobile = name;
        user.NickName = nick;
        // A complete profile has an avatar, a company and a contact; an incomplete one has an
        // empty Image, which the profile gate treats as missing information.
        user.Image = complete ? "/avatar/" + name + ".png" : "";
        assertTrue(zox.updateUser(user).toBlocking().first());
        if (complete) {
            XunKeUserCompany company = new XunKeUserCompany();
            company.UserName = name;
            company.Name = nick + "贸易公司";
            company.Industry = "建材";
            rest(BaseData.RestMehod.ADD_COMPANY.method, company);
            XunKeUserCompanyContact contact = new XunKeUserCompanyContact();
            // The company id is read back from the server after ADD_COMPANY, since the contact
            // must name the company it belongs to.
            contact.CompanyId = zox.getUserById(name).toBlocking().first().Company.CompanyId;
            contact.Name = nick;
            contact.Mobile = name;
            contact.Position = "经理";
            List<XunKeUserCompanyContact> contacts = new ArrayList<>();
            contacts.add(contact);
            rest(BaseData.RestMehod.ADD_COMPANY_CONTACT.method, contacts);
        }
        return name;
    }

    static void rest(String method, Object body) throws Exception {
        // Blocks until the server answers.
        RetrofitManager.getRetrofitManager().getXkRetrofitManager().rest(new RestDir(method, body).getRestMap()).toBlocking().first();
    }

    /** A post another member made (as the community SDK stores it), optionally with a location. */
    FeedItem postAs(String userName, String nick, String text, double... latLng) {
        CommunitySDK sdk = CommunityFactory.getCommSDK(app);
        CommUser user = new CommUser();
        // Id and name are both the user name; customField holds "0", the nickname and the nickname
        // plus a company suffix, separated by '#', which the list rows show as author and company.
        user.id = user.name = userName;
        user.customField = "0#" + nick + "#" + nick + "公司";
        // Logging in as this member first makes the post theirs.
        sdk.loginToUmengServerBySelfAccount(app, user, null);
        FeedItem feed = new FeedItem();
        feed.text = text;
        Topic topic = new Topic();
        topic.id = TOPIC;
        feed.topics.add(topic);
        // A location is set only when exactly two numbers are given, latitude first: postAs(u, n,
        // t, 22.54, 113.94).
        if (latLng.length == 2) {
            feed.location = new Location(text);
            feed.location.setLatitude(latLng[0]);
            feed.location.setLongitude(latLng[1]);
        }
        // A one-element array lets the listener hand back the result; it stays null if the post
        // has not completed within the short idle.
        FeedItem[] out = new FeedItem[1];
        sdk.postFeed(feed, new Listeners.SimpleFetchListener<FeedItemResponse>() {
            @Override
            public void onComplete(FeedItemResponse response) {
                out[0] = response.result;
            }
        });
        idle(10);
        return out[0];
    }

    /** Logs in as LoginActivity hands over to MainActivity, then opens the "发现" tab on the given page. */
    void openInteract(String name, String page) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("type", "normal").putExtra("userName", name).putExtra("password", PW);
        main = launch(MainActivity.class, intent);
        // the first login of a JVM loads the whole network and database stack: it may take longer than waitFor's 20 s
        for (long end = System.currentTimeMillis() + 90000; main.getSupportFragmentManager().findFragmentByTag("intract") == null; idle(100)) {
            assertTrue("login timed out", System.currentTimeMillis() < end);
        }
        clickText(main, "发现");
        interact = (InteractFragment) main.getSupportFragmentManager().findFragmentByTag("intract");
        // The fetch page's list must exist before pages or rows are used.
        waitFor("interact pages", () -> interact.fetchFragment.recyclerView != null);
        if (page != null) {
            // The page is chosen by its tab title; null keeps the default page.
            clickText(interact.slidingTabStrip, page);
        }
        idle(200);
    }

    /** The next started activity of that class (earlier ones of other classes are passed over). */
    static Intent started(Activity any, Class<?> type) {
        // Consumes started intents in order, so those of other classes are dropped for good;
        // returns null when none is left.
        for (Intent i; (i = nextStarted(any)) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    static String rows(RecyclerView list) {
        idle(50);
        // Measuring at 1080 px wide and up to 20000 px high, then laying out, binds all rows
        // rather than one screen's worth, so texts sees them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

    JsonArray storeFeeds() throws Exception {
        try (FileReader in = new FileReader(new File(app.getFilesDir(), "umeng_comm_store.json"))) {
            // Parses the whole store file on each call, so it reflects the latest write.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("feeds");
        }
    }

    JsonObject storeFeed(String id) throws Exception {
        for (JsonElement e : storeFeeds()) {
            // Matches on feed.id and returns the whole record, which holds the feed plus stored
            // fields such as lat and reporters.
            if (e.getAsJsonObject().getAsJsonObject("feed").get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String loc(RecyclerView list, int row) {
        // The row must already be bound, e.g. by a rows() call, for its view holder to exist.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.main_interact_item_locT)).getText().toString();
    }

    InteractDetailActivity openPost(RecyclerView list, int row) {
        idle(100);
        // The click only records an intent; the detail is launched here from that intent.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        detailIntent = started(main, InteractDetailActivity.class);
        assertNotNull(detailIntent);
        InteractDetailActivity detail = launch(InteractDetailActivity.class, detailIntent);
        idle(100);
        return detail;
    }

    /** The list of the detail's comments or likes tab. */
    static RecyclerView tabList(InteractDetailActivity detail, Class<?> tab) {
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment counts, so the tab now selected is the one returned.
            if (tab.isInstance(f) && f.isVisible()) {
                // Both fragment types keep their list in likesBinding.likesList.
                return f instanceof FragmentLikes ? ((FragmentLikes) f).likesBinding.likesList : ((FragmentComments) f).likesBinding.likesList;
            }
        }
        return null;
    }

    static void sendComment(InteractDetailActivity detail, String text) {
        detail.customInteractDialog.commentEdit.setText(text);
        // Sending goes through the open comment dialog, so it must be showing; the text is set
        // first.
        detail.customInteractDialog.findViewById(R.id.comment_send).performClick();
        idle(100);
    }

    // ---------- the jobs ----------

    @Test
    public void salesNewsPageAndItsLinks() throws Exception {
        openInteract(account("资讯读者", false), null);
        // The news page hides the post button.
        assertEquals(View.INVISIBLE, interact.editButton.getVisibility());
        InteractZxFragment news = (InteractZxFragment) interact.fragmentList.get(0);
        assertEquals("http://www.news.example/newslist", shadowOf(news.webView).getLastLoadedUrl());
        assertTrue(news.webView.getSettings().getJavaScriptEnabled());
        String link = "http://www.news.example/news/2024/sales-tips.html";
        // True means the app takes over the link and starts BaseWebActivity with it as url.
        assertTrue(shadowOf(news.webView).getWebViewClient().shouldOverrideUrlLoading(news.webView, link));
        Intent intent = started(main, BaseWebActivity.class);
        assertEquals(link, intent.getStringExtra("url"));
        BaseWebActivity page = launch(BaseWebActivity.class, intent);
        assertTrue(texts(page).contains("资讯详情"));
        assertEquals(link, shadowOf((android.webkit.WebView) page.findViewById(R.id.main_interact_zx_detail_webView)).getLastLoadedUrl());
        // the list page itself stays in the tab
        assertFalse(shadowOf(news.webView).getWebViewClient().shouldOverrideUrlLoading(news.webView, "http://www.news.example/newslist"));
    }

    @Test
    public void liveFeedSearchAndNearbyByDistance() throws Exception {
        String other = account("老周", true);
        // Two posts get coordinates at different distances and the third has none, so it must not
        // appear nearby.
        postAs(other, "老周", "铝合金门窗批发", 22.5415, 113.9480);
        postAs(other, "老周", "办公家具团购", 22.6400, 114.0600);
        postAs(other, "老周", "招聘销售两名");
        openInteract(account("看客", false), "实时动态");
        RecyclerView live = interact.fetchFragment.recyclerView;
        String all = rows(live);
        // Newest first: the third post comes before the second, which comes before the first.
        assertTrue(all, all.indexOf("招聘销售两名") < all.indexOf("办公家具团购") && all.indexOf("办公家具团购") < all.indexOf("铝合金门窗批发"));
        assertTrue(all, all.contains("老周") && all.contains("老周公司"));

        interact.fetchFragment.mainInteractLaySearch.setText("家具");
        // The search editor action filters the live feed by the typed word.
        interact.fetchFragment.mainInteractLaySearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
        String found = rows(interact.fetchFragment.recyclerView);
        assertTrue(found, found.contains("办公家具团购") && !found.contains("铝合金门窗批发") && !found.contains("招聘销售两名"));
        // Clearing the search brings back the full list.
        interact.fetchFragment.deleteBtn.performClick();
        idle(100);
        assertTrue(rows(interact.fetchFragment.recyclerView).contains("铝合金门窗批发"));

        clickText(interact.slidingTabStrip, "附近动态");
        waitFor("nearby feed", () -> interact.nearFragment.interactAdapter != null);
        String near = rows(interact.nearFragment.recyclerView);
        // Nearby posts are ordered by distance, nearest first.
        assertTrue(near, near.indexOf("铝合金门窗批发") >= 0 && near.indexOf("铝合金门窗批发") < near.indexOf("办公家具团购"));
        assertFalse(near, near.contains("招聘销售两名"));
        String nearLoc = loc(interact.nearFragment.recyclerView, 0), farLoc = loc(interact.nearFragment.recyclerView, 1);
        // From about 22.5405, 113.947 the first post is about 150 m away and shows in M, the
        // second about 16 km away and shows in KM.
        assertTrue(nearLoc, nearLoc.endsWith("M") && !nearLoc.endsWith("KM"));
        assertTrue(farLoc, farLoc.endsWith("KM"));
    }

    @Test
    public void postWithTextImagesAndLocation() throws Exception {
        // Two 8×8 PNG files in the public pictures folder give the image picker something to
        // return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String n : new String[]{"shop.png", "goods.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, n))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        openInteract(account("发帖人", true), "实时动态");
        assertEquals(View.VISIBLE, interact.editButton.getVisibility());
        interact.editButton.performClick();
        InteractAddActivity add = launch(InteractAddActivity.class, started(main, InteractAddActivity.class));
        // 301 characters is over the length limit: a toast, and the editor stays open.
        add.addBinding.activityInteractAddEdit.setText(new String(new char[301]).replace('\0', '砖'));
        add.saveBtn.performClick();
        assertEquals("您输入的文字超过最大长度", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        add.addBinding.activityInteractAddEdit.setText("新到一批瓷砖，欢迎来看");
        // The first child of the image layout opens the picker.
        add.addBinding.activityInteractAddImgLay.getChildAt(0).performClick();
        Intent pick = started(add, ImageSelectorActivity.class);
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, pick).create().get();
        // Hands the picker's result back to the editor as an activity result.
        shadowOf(add).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(3, add.addBinding.activityInteractAddImgLay.getChildCount());
        add.saveBtn.performClick();
        waitFor("post sent", add::isFinishing);
        assertTrue(texts(add).contains("上传成功"));

        JsonArray feeds = storeFeeds();
        // The last record in the store is the post just sent.
        JsonObject rec = feeds.get(feeds.size() - 1).getAsJsonObject(), feed = rec.getAsJsonObject("feed");
        assertEquals("新到一批瓷砖，欢迎来看", feed.get("text").getAsString());
        assertEquals(2, feed.getAsJsonArray("imageUrls").size());
        assertTrue(new File(feed.getAsJsonArray("imageUrls").get(0).getAsJsonObject().get("originImageUrl").getAsString()).isFile());
        // The company's industry goes into customField and the end of the title.
        assertEquals("建材", feed.get("customField").getAsString());
        assertTrue(feed.get("title").getAsString().endsWith("#建材"));
        assertEquals("广东省深圳市南山区科技园南区", feed.get("locationAddr").getAsString());
        // The record's lat is that of the fix the post was sent from.
        assertEquals(22.5405, rec.get("lat").getAsDouble(), 1e-6);

        waitFor("feed refreshed", () -> rows(interact.fetchFragment.recyclerView).contains("新到一批瓷砖"));
        RecyclerView live = interact.fetchFragment.recyclerView;
        // Row 0 is the newest post, the one just sent, with both images.
        ViewGroup images = (ViewGroup) live.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_interact_item_imgLay);
        assertEquals(2, images.getChildCount());
    }

    @Test
    public void openPostCommentReplyLikeReport() throws Exception {
        String other = account("老李", true);
        FeedItem post = postAs(other, "老李", "求购不锈钢板材");
        openInteract(account("回帖人", true), "实时动态");
        RecyclerView live = interact.fetchFragment.recyclerView;
        rows(live);
        // With a single post, row 0 is that post.
        InteractDetailActivity detail = openPost(live, 0);
        assertTrue(texts(detail).contains("求购不锈钢板材"));

        // Tapping the comment count opens the comment dialog.
        clickText(detail.detailBinding.activityInteractDetailTopLay.getRoot(), "评论0");
        sendComment(detail, "有货，请联系");
        assertTrue(texts(detail).contains("评论 1"));
        RecyclerView list = tabList(detail, FragmentComments.class);
        rows(list);
        // Reply on the first comment makes the next send a reply to it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.community_item_reply).performClick();
        idle(100);
        sendComment(detail, "价格多少");
        String comments = rows(list);
        assertTrue(comments, comments.contains("回复 回帖人 价格多少") && comments.contains("有货，请联系"));
        JsonArray stored = storeFeed(post.id).getAsJsonObject("feed").getAsJsonArray("comments");
        assertEquals(2, stored.size());
        // The reply points at the first comment through replyCommentId.
        assertEquals(stored.get(0).getAsJsonObject().get("id").getAsString(), stored.get(1).getAsJsonObject().get("replyCommentId").getAsString());

        // The top bar shows counts with no space and the tabs with a space; liking turns the count
        // from 0 to 1 and adds one stored like.
        clickText(detail.detailBinding.activityInteractDetailTopLay.getRoot(), "赞0");
        assertTrue(texts(detail).contains("赞 1"));
        assertEquals(1, storeFeed(post.id).getAsJsonObject("feed").getAsJsonArray("likes").size());
        // A second tap takes the like away, in the store too.
        clickText(detail.detailBinding.activityInteractDetailTopLay.getRoot(), "赞1");
        assertTrue(texts(detail).contains("赞 0"));
        assertEquals(0, storeFeed(post.id).getAsJsonObject("feed").getAsJsonArray("likes").size());
        // Switches to the likes tab, then likes again so the tab lists this member.
        clickText(detail.detailBinding.getRoot(), "赞 0");
        clickText(detail.detailBinding.activityInteractDetailTopLay.getRoot(), "赞0");
        assertTrue(rows(tabList(detail, FragmentLikes.class)).contains("回帖人"));

        // The report button stores this member as a reporter of the record.
        detail.detailBinding.toolbarJubao.performClick();
        idle(100);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storeFeed(post.id).getAsJsonArray("reporters").size());

        detail.onBackPressed();
        Intent back = shadowOf(detail).getResultIntent();
        // The result carries the row position under the key "postion".
        assertEquals(0, back.getIntExtra("postion", -1));
        // Delivering the result refreshes that row with the new comment and like counts.
        shadowOf(main).receiveResult(detailIntent, Activity.RESULT_OK, back);
        String row = rows(live);
        assertTrue(row, row.contains("评论2") && row.contains("赞1"));
    }

    @Test
    public void myPostsWithDelete() throws Exception {
        String me = account("我自己", true);
        postAs(me, "我自己", "第一条动态");
        postAs(me, "我自己", "第二条动态");
        openInteract(me, null);
        clickText(main, "我的");
        clickText(main, "互动");
        InteractMeActivity mine = launch(InteractMeActivity.class, started(main, InteractMeActivity.class));
        idle(100);
        String list = rows(mine.meRecycleView);
        assertTrue(list, list.contains("第一条动态") && list.contains("第二条动态") && list.contains("删除"));
        // Row 0 is the newest post; delete is confirmed with the SweetAlert confirm button.
        clickText(mine.meRecycleView.findViewHolderForAdapterPosition(0).itemView, "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle(100);
        list = rows(mine.meRecycleView);
        assertFalse(list, list.contains("第二条动态"));
        assertTrue(list, list.contains("第一条动态"));
        // One record is left in the store.
        assertEquals(1, storeFeeds().size());
    }

    @Test
    public void anotherMembersCompanyCard() throws Exception {
        String other = account("老张", true);
        postAs(other, "老张", "出租仓库");
        // A random name the user server does not know, so looking up its company fails.
        postAs("nobody" + System.nanoTime(), "路人", "转让设备");
        openInteract(account("访客", false), "实时动态");
        RecyclerView live = interact.fetchFragment.recyclerView;
        rows(live);
        // Newest first, so row 1 is the older post, by the member with a company.
        InteractDetailActivity detail = openPost(live, 1);
        detail.detailBinding.activityInteractDetailTopLay.mainInteractItemNameT.performClick();
        Intent card = started(detail, MeActivity.class);
        // Another member's card is opened with isMe false.
        assertFalse(card.getBooleanExtra("isMe", true));
        MeActivity me = launch(MeActivity.class, card);
        waitFor("company card", () -> texts(me).contains("老张贸易公司"));
        assertTrue(texts(me).contains("所在公司"));

        // a member the server does not know: toast and the card closes
        detail = openPost(live, 0);
        detail.detailBinding.activityInteractDetailTopLay.mainInteractItemNameT.performClick();
        MeActivity none = launch(MeActivity.class, started(detail, MeActivity.class));
        // An unknown member's card toasts and closes itself.
        waitFor("card closed", none::isFinishing);
        assertEquals("未查询到公司", ShadowToast.getTextOfLatestToast());
    }

    // ---------- the rules ----------

    @Test
    public void profileGate_incompleteProfileIsSentToMeInsteadOfPostingOrCommenting() throws Exception {
        FeedItem post = postAs(account("老钱", true), "老钱", "寻找代理商");
        openInteract(account("新手", false), "实时动态");
        interact.editButton.performClick();
        // Null: no post editor was started for an incomplete profile.
        assertEquals(null, started(main, InteractAddActivity.class));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("信息不全"));
        // Confirming the gate opens the member's own page, with isMe true.
        gate.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent me = started(main, MeActivity.class);
        assertTrue(me.getBooleanExtra("isMe", false));

        RecyclerView live = interact.fetchFragment.recyclerView;
        rows(live);
        InteractDetailActivity detail = openPost(live, 0);
        clickText(detail.detailBinding.activityInteractDetailTopLay.getRoot(), "评论0");
        assertTrue(dialogTexts().contains("信息不全"));
        // The gate also stops commenting, so nothing is stored.
        assertEquals(0, storeFeed(post.id).getAsJsonObject("feed").getAsJsonArray("comments").size());
    }

    @Test
    public void likeIsPerMemberAndReportCountsOnce() throws Exception {
        String other = account("老孙", true);
        FeedItem post = postAs(other, "老孙", "供应包装箱");
        openInteract(account("点赞人", false), "实时动态");
        RecyclerView live = interact.fetchFragment.recyclerView;
        rows(live);
        InteractDetailActivity detail = openPost(live, 0);
        clickText(detail.detailBinding.activityInteractDetailTopLay.getRoot(), "赞0");
        detail.detailBinding.toolbarJubao.performClick();
        idle(100);
        // A second report only toasts; the stored reporter count stays at 1.
        detail.detailBinding.toolbarJubao.performClick();
        idle(100);
        assertEquals("您已举报过啦,不用重复举报", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storeFeed(post.id).getAsJsonArray("reporters").size());

        // reopened from a fresh list the post shows as liked by me, and unliking takes my like away
        interact.fetchFragment.deleteBtn.performClick();
        rows(interact.fetchFragment.recyclerView);
        detail = openPost(interact.fetchFragment.recyclerView, 0);
        // The count shows 1 because the like was stored for this member.
        clickText(detail.detailBinding.activityInteractDetailTopLay.getRoot(), "赞1");
        assertTrue(texts(detail).contains("赞 0"));
        assertEquals(0, storeFeed(post.id).getAsJsonObject("feed").getAsJsonArray("likes").size());
    }

    @Test
    public void liveFeedLoadsTheNextPageAtTheFooter() throws Exception {
        String other = account("老吴", true);
        FeedItem last = null;
        // Twelve posts; the last one sent is the newest and ends up in row 0.
        for (int i = 1; i <= 12; i++) {
            last = postAs(other, "老吴", "第" + i + "条供货信息");
        }
        for (int i = 1; i <= 12; i++) {
            Comment comment = new Comment();
            comment.feedId = last.id;
            comment.text = "第" + i + "条评论";
            // Twelve comments go on the newest post.
            CommunityFactory.getCommSDK(app).postCommentforResult(comment, null);
        }
        openInteract(account("翻页人", false), "实时动态");
        InteractFetchFragment feed = interact.fetchFragment;
        // The first page holds 10 posts and leaves a next-page URL.
        assertEquals(10, feed.feedItemList.size());
        assertFalse(feed.nextUrl.isEmpty());
        // scrolled to the end, the footer row asks for the next page
        feed.recyclerView.scrollToPosition(feed.feedItemList.size());
        idle(200);
        // The second page adds the last two posts and leaves no next-page URL.
        assertEquals(12, feed.feedItemList.size());
        String all = rows(feed.recyclerView);
        assertTrue(all, all.contains("第12条供货信息") && all.contains("第1条供货信息"));
        assertEquals("", feed.nextUrl);

        // the comments of a post page the same way, newest first
        InteractDetailActivity detail = openPost(feed.recyclerView, 0);
        RecyclerView comments = tabList(detail, FragmentComments.class);
        // Comments also come 10 to a page; scrolling to the tenth loads the rest.
        assertEquals(10, detail.feedItem.comments.size());
        comments.scrollToPosition(9);
        idle(200);
        String text = rows(comments);
        assertEquals(12, detail.feedItem.comments.size());
        // The newest comment comes first.
        assertTrue(text, text.indexOf("第12条评论") < text.indexOf("第1条评论"));
        assertTrue(texts(detail).contains("评论 12"));
    }
}
