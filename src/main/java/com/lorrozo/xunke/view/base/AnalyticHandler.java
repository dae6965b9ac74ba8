/*
 * Reports page views and sessions to the analytics SDK's MobclickAgent for activities and
 * fragments. A full class name is matched against the AnalyKey table to get a display label and a
 * hasFragment flag, and unknown names map to the defaultActivy entry. Activities flagged
 * hasFragment skip page start and end but still report resume and pause. Fragments report only
 * page start and end under their own labels.
 */
package com.lorrozo.xunke.view.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.lorrozo.xunke.view.home.HomeFragment;
import com.lorrozo.xunke.view.home.HomeSimlarPageActivity;
import com.lorrozo.xunke.view.interact.InteractAddActivity;
import com.lorrozo.xunke.view.interact.InteractDetailActivity;
import com.lorrozo.xunke.view.interact.InteractFragment;
import com.lorrozo.xunke.view.interact.InteractMeActivity;
import com.lorrozo.xunke.view.login.LoginActivity;
import com.lorrozo.xunke.view.login.RegistOrGetPwdActivity;
import com.lorrozo.xunke.view.login.StartActivity;
import com.lorrozo.xunke.view.main.MainActivity;
import com.lorrozo.xunke.view.manage.AddRecordActivity;
import com.lorrozo.xunke.view.manage.AddRecordTag;
import com.lorrozo.xunke.view.manage.CustContactActivity;
import com.lorrozo.xunke.view.manage.CustIntroActivity;
import com.lorrozo.xunke.view.manage.EditCustActivity;
import com.lorrozo.xunke.view.manage.ManageFragment;
import com.lorrozo.xunke.view.manage.ReminderActivity;
import com.lorrozo.xunke.view.me.AgreeActivity;
import com.lorrozo.xunke.view.me.DeleteBookActivity;
import com.lorrozo.xunke.view.me.MeActivity;
import com.lorrozo.xunke.view.me.MeCompanyActivity;
import com.lorrozo.xunke.view.me.MeEditActivity;
import com.lorrozo.xunke.view.me.MeFileActivity;
import com.lorrozo.xunke.view.me.MeItemEditActivity;
import com.lorrozo.xunke.view.me.PaymentActivity;
import com.lorrozo.xunke.view.me.SettingAboutActivity;
import com.lorrozo.xunke.view.me.SettingActivity;
import com.lorrozo.xunke.view.me.SettingCuseActivity;
import com.lorrozo.xunke.view.me.VipMemberActivity;
import com.lorrozo.xunke.view.search.SearchActivity;
import com.lorrozo.xunke.view.search.SearchHistoryActivity;
import com.lorrozo.xunke.view.search.SearchKeyActivity;
import com.lorrozo.xunke.view.search.near.NearActivity;
import com.lorrozo.xunke.view.search.near.NearListActivity;
import com.lorrozo.xunke.view.splash.SplashActivity;
import com.lorrozo.xunke.view.widget.AddressActivity;
import com.lorrozo.xunke.view.widget.calendar.DatePickActivity;

/**
 * @description: 统计分析
 */
public class AnalyticHandler {

    private AnalyticHandler() {
    }

    private static AnalyticHandler analyticHandler =null;

    /**
     * The first call creates the instance and later calls return it. The handler keeps no state of
     * its own.
     */
    public static AnalyticHandler getAnalyticHandler() {
        if (analyticHandler == null) {
            analyticHandler=new AnalyticHandler();
        }
        return analyticHandler;
    }

    /**
     * The lookup uses the runtime class name, so a subclass of a listed activity falls under the
     * default label. MainActivity is flagged, so for it only onResume is sent and its fragments
     * report the page names.
     */
    public void analyActivityResum(Context context) {
        AnalyKey key = AnalyKey.getKey( context.getClass().getName());
        String activityName=key.key;
        boolean hasFragment=key.hasFragment;
        if (!hasFragment) {
            MobclickAgent.onPageStart(activityName);
        }
        MobclickAgent.onResume(context);
    }

    /**
     * Mirrors the resume method, so an activity whose page was started here also has that page
     * ended here.
     */
    public void analyActiityPause(Context context) {
        AnalyKey key = AnalyKey.getKey( context.getClass().getName());
        String activityName=key.key;
        boolean hasFragment=key.hasFragment;
        if (!hasFragment) {
            MobclickAgent.onPageEnd(activityName);
        }
        MobclickAgent.onPause(context);
    }

    /**
     * fragmentName must be the fragment's full class name; any other string is counted under the
     * default entry's label.
     */
    public void analyFragmentResum(String fragmentName) {
        AnalyKey key = AnalyKey.getKey( fragmentName);
        String activityName=key.key;
        MobclickAgent.onPageStart(activityName);
    }

    public void analyFragmentPause(String fragmentName) {
        AnalyKey key = AnalyKey.getKey( fragmentName);
        String activityName=key.key;
        MobclickAgent.onPageEnd(activityName);
    }


    /**
     * activityName is the lookup key, and key is the label sent as the page name. hasFragment is
     * read only by the activity methods. It is true for MainActivity and the three fragment
     * entries.
     */
    enum  AnalyKey{
        splashActivity(SplashActivity.class.getName(),"加载页",false),
        /**
         * getKey returns this entry for every unmatched name, so all unlisted screens are counted
         * under this single label.
         */
        defaultActivy("default","统计错误",false),
        loginActivity(LoginActivity.class.getName(),"登录页",false),
        manAcitvity(MainActivity.class.getName(),"主页",true),
        startActivity(StartActivity.class.getName(),"开始页",false),
        searchActivity(SearchActivity.class.getName(),"查询页",false),
        registOrGetPwdActivity(RegistOrGetPwdActivity.class.getName(),"修改密码",false),
        deleteBookActivity(DeleteBookActivity.class.getName(),"删除联系人",false),
        meFileActivity(MeFileActivity.class.getName(),"我的文件",false),
        vipMemberActivity(VipMemberActivity.class.getName(),"VIP界面",false),
        paymentActivity(PaymentActivity.class.getName(),"支付界面",false),
        meActivity(MeActivity.class.getName(),"个人页",false),
        settingActivity(SettingActivity.class.getName(),"设置页",false),
        settingAboutActivity(SettingAboutActivity.class.getName(),"关于页",false),
        settingCuseActivity(SettingCuseActivity.class.getName(),"通用页",false),
        addressActivity(AddressActivity.class.getName(),"地址页",false),
        meCompanyActivity(MeCompanyActivity.class.getName(),"个人公司",false),
        meEditActivity(MeEditActivity.class.getName(),"个人信息修改",false),
        meItemEditActivity(MeItemEditActivity.class.getName(),"修改页",false),
        agreeActivity(AgreeActivity.class.getName(),"协议",false),
        addRecordActivity(AddRecordActivity.class.getName(),"新增工作记录",false),
        custIntroActivity(CustIntroActivity.class.getName(),"管客户详情",false),
        addRecordTag(AddRecordTag.class.getName(),"工作记录标签",false),
        reminderActivity(ReminderActivity.class.getName(),"提醒",false),
        editCustActivity(EditCustActivity.class.getName(),"修改客户",false),
        custContactActivity(CustContactActivity.class.getName(),"客户联系人",false),
        homeSimlarPageActivity(HomeSimlarPageActivity.class.getName(),"智能推荐",false),
        interactAddActivity(InteractAddActivity.class.getName(),"新增发现",false),
        interactDetailActivity(InteractDetailActivity.class.getName(),"发现详情",false),
        nearActivity(NearActivity.class.getName(),"附近地图",false),
        nearListActivity(NearListActivity.class.getName(),"附近列表",false),
        searchHistoryActivity(SearchHistoryActivity.class.getName(),"搜索历史",false),
        searchKeyActivity(SearchKeyActivity.class.getName(),"关键字搜索",false),
        interactMeActivity(InteractMeActivity.class.getName(),"我的发现",false),
        datePickActivity(DatePickActivity.class.getName(),"日期选择",false),

        homeFragment(HomeFragment.class.getName(),"首页",true),
        manageFragment(ManageFragment.class.getName(),"管客户",true),
        interactFragment(InteractFragment.class.getName(),"发现",true);



        public String activityName;
        public String key;
        public boolean hasFragment;

        AnalyKey(String activityName ,String key,boolean hasFragment )
        {
            this.activityName = activityName;
            this.key = key;
            this.hasFragment = hasFragment;
        }

        /**
         * Scans every entry in declaration order with exact string equality, and the first match
         * wins. A null argument matches nothing and returns defaultActivy, because equals is
         * called on the entry's own name.
         */
        public static AnalyKey  getKey(String activityName){
            for(AnalyKey analyKey:values() ){
                if (analyKey.activityName.equals(activityName)) {
                    return analyKey;
                }
            }
            return  defaultActivy;

        }
    }


}
