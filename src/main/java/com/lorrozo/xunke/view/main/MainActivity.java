package com.lorrozo.xunke.view.main;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityMainBinding;
import com.lorrozo.xunke.databinding.MainMeContentBinding;
import com.lorrozo.xunke.databinding.MainMeHeardBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.location.LocationManager;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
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

    private static final String[] FRAGEMNT_TAGS = {"home", "manage", "intract"};
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_manage, R.id.main_tab_intract, R.id.main_tab_me};

    Fragment[] fragments;
    View meLay;
    MainMeHeardBinding meHeardBinding;
    MainMeContentBinding meContentBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mainDataBinding = activityMainBinding;
        mainView = activityMainBinding.getRoot();

        Intent intent = getIntent();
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
            fragments[i] = fm.findFragmentByTag(FRAGEMNT_TAGS[i]);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? new HomeFragment() : i == 1 ? new ManageFragment() : new InteractFragment();
                ft.add(R.id.main_frameLay, fragments[i], FRAGEMNT_TAGS[i]);
            }
        }
        ft.commit();

        //我的
        LinearLayout meContent = new LinearLayout(this);
        meContent.setOrientation(LinearLayout.VERTICAL);
        MeHandler meHandler = new MeHandler(this);
        meHeardBinding = MainMeHeardBinding.inflate(getLayoutInflater(), meContent, true);
        meContentBinding = MainMeContentBinding.inflate(getLayoutInflater(), meContent, true);
        meHeardBinding.setMeHandler(meHandler);
        meContentBinding.setMeHandler(meHandler);
        meHeardBinding.setMeUser(BaseData.currUser);
        meContentBinding.setMeUser(BaseData.currUser);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(meContent);
        meLay = scrollView;
        ((ViewGroup) findViewById(R.id.main_frameLay)).addView(meLay, 0);

        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> switchTab(index));
        }
        switchTab(0);

        skipBtn.setVisibility(View.VISIBLE);

        //上传本地修改到云端
        startService(new Intent(this, XunkeYunSyncService.class));

        UmengUpdateAgent.setUpdateListener((updateStatus, response) -> {
            if (updateStatus == 0) {
                updateInfo = response;
            }
        });
        UmengUpdateAgent.update(this);
    }

    private void switchTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
        meLay.setVisibility(index == TAB_IDS.length - 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }

    /**
     * 邀请好友的记录，存入 vipShareList 供 MeShareHistory 显示
     */
    public void loadVipList() {
        try {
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
            isNewUser = false;
            new GetVipDialog(this).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (meHeardBinding != null) {
            meHeardBinding.setMeUser(BaseData.currUser);
            meContentBinding.setMeUser(BaseData.currUser);
        }
    }

    @Override
    protected void onDestroy() {
        LocationManager.getLoctionManager().destroyLocation();
        super.onDestroy();
    }
}
