/*
 * Click handlers for the "me" panel. Every public method takes the clicked View and ignores it,
 * which fits onClick bindings. Each method either starts an activity or delegates to SysUtil.
 */
package com.lorrozo.xunke.view.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.interact.InteractMeActivity;
import com.lorrozo.xunke.view.search.SearchHistoryActivity;

/**
 * 主页"我的"面板的点击事件
 */
public class MeHandler {

    Activity activity;
    SysUtil sysUtil = new SysUtil();

    public MeHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the given activity with no extras, using the held activity as the context.
     */
    private void skip(Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    public void skipEdit(View view) {
        Intent intent = new Intent(activity, MeActivity.class);
        // This is the only target that gets an extra: the flag isMe, set to true.
        intent.putExtra("isMe", true);
        activity.startActivity(intent);
    }

    public void skipVip(View view) {
        skip(VipMemberActivity.class);
    }

    public void skipInteract(View view) {
        skip(InteractMeActivity.class);
    }

    //搜索历史，点击后重新搜索
    public void skipToHistory(View view) {
        skip(SearchHistoryActivity.class);
    }

    public void skipShare(View view) {
        skip(MeShareActivity.class);
    }

    //客服QQ
    public void skipQQ(View view) {
        sysUtil.skipToQQ(activity, "100000001");
    }

    //去应用市场评价
    public void skipComment(View view) {
        // Opens a fixed web page through SysUtil instead of starting an activity.
        sysUtil.skipToWeb(activity, "http://a.app.qq.com/o/simple.jsp?pkgname=com.garrato.contactbook");
    }

    public void skipSetting(View view) {
        skip(SettingActivity.class);
    }
}
