/*
 * Main screen. onCreate builds a vertical layout with the bound content on top and an empty tab
 * bar below, then shows SplashDialog with the login extras from the Intent. SplashDialog later
 * calls initView, which attaches the three fragments, builds the "me" panel, fills the four tabs,
 * starts XunkeYunSyncService and checks for updates. switchTab and the "me" bindings depend on
 * initView having run first. onResume rebinds the panel to BaseData.currUser each time the screen
 * returns.
 */
package com.lorrozo.xunke.view.main;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityMainBinding;
import com.lorrozo.xunke.databinding.MainMeBinding;
import com.lorrozo.xunke.databinding.MainMeContentBinding;
import com.lorrozo.xunke.databinding.MainMeHeardBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.location.LocationManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.home.HomeFragment;
import com.lorrozo.xunke.view.interact.InteractFragment;
import com.lorrozo.xunke.view.manage.ManageFragment;
import com.lorrozo.xunke.view.me.MeHandler;
import com.lorrozo.xunke.view.service.XunkeYunSyncService;
import com.lorrozo.xunke.view.widget.GetVipDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.IOException;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * 主界面：首页、管客户、发现三个 Fragment 和"我的"面板；登录由 SplashDialog 完成
 */
public class MainActivity extends BaseActivity {

    //新用户，启动页关闭后提示领取会员
    public boolean isNewUser = false;
    //有新版本时不为空
    public static UpdateResponse updateInfo = null;

    /**
     * The tags let initView find fragments that the FragmentManager restored after recreation,
     * instead of adding duplicates.
     */
    private static final String[] FRAGEMNT_TAGS = {"home", "manage", "intract"};

    Fragment[] fragments;
    View meLay;
    LinearLayout tabBar;
    MainMeHeardBinding meHeardBinding;
    MainMeContentBinding meContentBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding activityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        mainDataBinding = activityMainBinding;
        mainView = activityMainBinding.getRoot();
        //内容在上，底部为标签栏
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabBar = new LinearLayout(this);
        tabBar.setBackgroundColor(getResources().getColor(R.color.color_white));
        // A weight of 1 with zero height lets the content take all the space the tab bar leaves.
        root.addView(mainView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(tabBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(root);

        Intent intent = getIntent();
        // Login and sync happen in the dialog; nothing below is set up until it calls initView.
        new SplashDialog(this, intent.getStringExtra("type"), intent.getStringExtra("userName"),
                intent.getStringExtra("password")).show();
    }

    /**
     * 登录（及同步）完成后由 SplashDialog 调用
     */
    public void initView(View skipBtn) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        fragments = new Fragment[FRAGEMNT_TAGS.length];
        for (int i = 0; i < FRAGEMNT_TAGS.length; i++) {
            // Only fragments not found by tag are created and added to activity_main_content:
            // index 0 is home, 1 is manage and 2 is interact.
            fragments[i] = fm.findFragmentByTag(FRAGEMNT_TAGS[i]);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? new HomeFragment() : i == 1 ? new ManageFragment() : new InteractFragment();
                ft.add(R.id.activity_main_content, fragments[i], FRAGEMNT_TAGS[i]);
            }
        }
        ft.commit();

        //我的
        ViewGroup meContent = (ViewGroup) MainMeBinding.inflate(getLayoutInflater()).getRoot();
        // The header and content bindings are both inflated into the same root and share one
        // MeHandler and the current user.
        MeHandler meHandler = new MeHandler(this);
        meHeardBinding = MainMeHeardBinding.inflate(getLayoutInflater(), meContent, true);
        meContentBinding = MainMeContentBinding.inflate(getLayoutInflater(), meContent, true);
        meHeardBinding.setMeHandler(meHandler);
        meContentBinding.setMeHandler(meHandler);
        meHeardBinding.setMeUser(BaseData.currUser);
        meContentBinding.setMeUser(BaseData.currUser);
        ScrollView scrollView = new ScrollView(this);
        // fillViewport stretches the panel to the ScrollView's height when its content is shorter.
        scrollView.setFillViewport(true);
        scrollView.addView(meContent);
        // The panel is then added to mainView, which must be a ViewGroup, at index 0, so it comes
        // before the other children in drawing order.
        meLay = scrollView;
        ((ViewGroup) mainView).addView(meLay, 0);

        String[] titles = {"首页", "管客户", "发现", "我的"};
        // The selected state is listed first because a ColorStateList uses the first matching
        // state set; the empty set then matches every other state.
        ColorStateList tabColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.color_list_toptext)});
        int padding = new SysUtil().Dp2Px(this, 12);
        // There are four tabs but only three fragments: index 3 equals fragments.length, which
        // switchTab treats as the "me" panel.
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(tabColors);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(v -> switchTab(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // The home tab is shown first.
        switchTab(0);

        // The splash dialog's skip button appears only once the main screen is ready.
        skipBtn.setVisibility(View.VISIBLE);

        //上传本地修改到云端
        startService(new Intent(this, XunkeYunSyncService.class));

        UmengUpdateAgent.setUpdateListener((updateStatus, response) -> {
            // Status 0 stores the response, so a non-null updateInfo means an update is available.
            if (updateStatus == 0) {
                updateInfo = response;
            }
        });
        UmengUpdateAgent.update(this);
    }

    private void switchTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each call shows one fragment and hides the rest; for the "me" tab, all three are hidden.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
        // For example, index 3 shows meLay, while indexes 0 to 2 hide it.
        meLay.setVisibility(index == fragments.length ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Marks the clicked tab as selected, so tabColors gives it the primary color.
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * 邀请好友的记录，存入 vipShareList 供 MeShareHistory 显示
     */
    public void loadVipList() {
        try {
            // Without observeOn, the result is handled on the io thread, where it is only stored
            // and nothing is shown.
            RetrofitManager.getRetrofitManager().getZxRetrofitManager()
                    .getShareHistory(BaseData.getUserName(), "123456")
                    .subscribeOn(Schedulers.io())
                    .subscribe(body -> {
                        try {
                            List list = new Gson().fromJson(body.string(), List.class);
                            UserSharedManager.getUserSharedManager().put("vipShareList", list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }, throwable -> Log.e("throwable" + getClass().getName(), "错误"));
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        }
    }

    public void showGetVipDialog() {
        if (isNewUser) {
            // Cleared before showing, so the dialog appears at most once per activity instance.
            isNewUser = false;
            new GetVipDialog(this).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until initView has run. After that, rebinding picks up changes to the current user
        // made on other screens.
        if (meHeardBinding != null) {
            meHeardBinding.setMeUser(BaseData.currUser);
            meContentBinding.setMeUser(BaseData.currUser);
        }
    }

    @Override
    protected void onDestroy() {
        // Location is released before the base class runs its own teardown.
        LocationManager.getLoctionManager().destroyLocation();
        super.onDestroy();
    }
}
