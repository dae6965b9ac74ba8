/*
 * Holds the app's shared constants and global state. It defines record-type and log codes, event
 * tags, remote method names, label arrays that pair by index with value arrays, and storage paths
 * under external storage. Two pieces of mutable state are kept here: the logged-in user in
 * currUser, and a name-keyed registry of open activities held through soft references. The helper
 * methods read currUser to build a display name and to check how complete the profile is. The
 * registry methods let callers register, look up, finish and drop activities by name.
 */
package com.lorrozo.xunke.model.bean;

import android.app.Activity;
import android.os.Environment;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.http.bean.XunKeUser;
import com.lorrozo.xunke.model.http.bean.XunKeUserCompany;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.view.main.MainActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseData {
    public static final String SHAREAD_BASE_KEY = "shared_base";
    public static final String SHAREAD_STATE_KEY = "shared_state";
    public static final String KEY_HAS_SHARE = "key_has_share";


    public static final int RECORD_TYPE_TEXT = 1;
    public static final int RECORD_TYPE_VOICE = 2;
    public static final int RECORD_TYPE_IMAGE = 3;
    public static final int RECORD_TYPE_STEP = 4;
    public static final int RECORD_TYPE_REMINDER = 5;

    public static final int RECORD_TYPE_TAG = 6;

    public static final String DIR_RECORD_IMG = "/img/record";


    /**
     * Each constant carries a display name, a color resource, a numeric id from 101 to 106, and
     * four drawable resources. stepFirst and stepInterview share the same name and resources and
     * differ only in stepId. The same holds for stepOffer and stepTalk, so a lookup by name cannot
     * tell the members of either pair apart.
     */
    public static enum Step {
        stepFirst("初步沟通", R.color.step_1, 101,R.drawable.bg_radiu_step1,R.drawable.custormer_detail_ico_progress_1,R.drawable.customer_detail_progress_ico_1,R.drawable.bg_solid_step1),
        stepInterview("初步沟通", R.color.step_1, 102,R.drawable.bg_radiu_step1,R.drawable.custormer_detail_ico_progress_1,R.drawable.customer_detail_progress_ico_1,R.drawable.bg_solid_step1),
        stepIntention("确定意向", R.color.step_2, 103,R.drawable.bg_radiu_step2,R.drawable.custormer_detail_ico_progress_2,R.drawable.customer_detail_progress_ico_2,R.drawable.bg_solid_step2),
        stepOffer("正式报价", R.color.step_3, 104,R.drawable.bg_radiu_step3,R.drawable.custormer_detail_ico_progress_3,R.drawable.customer_detail_progress_ico_3,R.drawable.bg_solid_step3),
        stepTalk("正式报价", R.color.step_3, 105,R.drawable.bg_radiu_step3,R.drawable.custormer_detail_ico_progress_3,R.drawable.customer_detail_progress_ico_3,R.drawable.bg_solid_step3),
        stepSign("成交合作", R.color.step_4, 106,R.drawable.bg_radiu_step4,R.drawable.custormer_detail_ico_progress_4,R.drawable.customer_detail_progress_ico_4,R.drawable.bg_solid_step4);


        private Step(String stepName, Integer stepRes, Integer stepId, Integer stepLeftRes, Integer stepLeftLargeImg, Integer stepDetailImg, Integer stepDetailBg) {
            this.stepName = stepName;
            this.stepRes = stepRes;
            this.stepId = stepId;
            this.stepLeftRes = stepLeftRes;
            this.stepLeftLargeImg = stepLeftLargeImg;
            this.stepDetailImg = stepDetailImg;
            this.stepDetailBg = stepDetailBg;
        }

        public String stepName;
        public Integer stepRes;
        public Integer stepId;
        public Integer stepLeftRes;
        public Integer stepLeftLargeImg;
        public Integer stepDetailImg;
        public Integer stepDetailBg;


        /**
         * Parses step_id with Integer.valueOf, so a null or non-numeric string throws
         * NumberFormatException. It then scans values() for a matching stepId, so "105" yields
         * stepTalk, while "107" matches nothing and returns null.
         */
        public static BaseData.Step getItemStep(String step_id) {
            BaseData.Step step = null;
            Integer id = Integer.valueOf(step_id);
            for (BaseData.Step s : BaseData.Step.values()) {
                if (s.stepId == id) {
                    step = s;
                    break;
                }
            }

            return step;
        }

        /**
         * Scans in declaration order and returns the first exact name match. Because the pairs
         * share names, this returns stepFirst and never stepInterview, and stepOffer and never
         * stepTalk. A null or unknown name matches nothing and returns null.
         */
        public static BaseData.Step getItemStepByName(String stepName) {
            BaseData.Step step = null;
            for (BaseData.Step s : BaseData.Step.values()) {
                if (s.stepName.equals(stepName)) {
                    step = s;
                    break;
                }
            }

            return step;
        }
    }


    public static class TableBaseData {

        public static final int LOG_TYPE_CUST = 1;
        public static final int LOG_TYPE_CONTACT = 2;
        public static final int LOG_TYPE_RECORD = 3;
        public static final int LOG_TYPE_HISTORY = 4;
        public static final int LOG_TYPE_REMINDER = 4;
        public static final int LOG_TYPE_EXPORT_CUST = 5;

        public static final String LOG_INSERT = "insert";
        public static final String LOG_DELETE = "delete";
        public static final String LOG_UPDATE = "update";
        public static final String LOG_HISTROY_OK = "history";
        public static final String LOG_EXPORT_CUST_OK = "exportCust";


    }


    public static class ANAlYZE_MARK {
        public static String MARK_CALL_PHONE_MANAGE = "callPhoneManager";
        public static String MARK_SEN_SMS_MANAGE = "sendSmsManager";

    }

    public static final String RECORD_TEXT_FAST_TAG="now_shared_record_fast_tag";

    public static final String[] RECORD_TEXT_FAST = {"感觉有戏","需要回访","无人接听"};

    /**
     * Maps each constant to the remote method name string kept in method, which callers read
     * directly.
     */
    public enum RestMehod {
        LOGIN("XunKeYun.Data.LoginNew"),
        GET_CUSTLIST("ZhuoHi.EnterpriseBasicInfo.EsGets"),
        GET_REPORT("ZhuoHi.EnterpriseBasicInfo.Report"),
        GET_NEAR("XunKeYun.Data.GetsNearByJWD"),
        GET_USERBI_ID("XunKeYun.Data.GetUserById"),
        UPDATA_USER("XunKeYun.Data.UpdateUser"),
        ADD_USER("XunKeYun.Data.AddUser"),
        ADD_COMPANY_CONTACT("XunKeYun.Data.AddCompanyContact"),
        ADD_COMPANY("XunKeYun.Data.AddUserCompany"),
        GET_USER("XunKeYun.Data.GetUser"),
        UPDATA_COMPANY("XunKeYun.Data.UpdateCompany"),
        UPDATA_CONTACT("XunKeYun.Data.UpdateContact"),
        DELETE_COMPANY("XunKeYun.Data.DeleteCompany"),
        DELETE_CONTACT("XunKeYun.Data.DeleteContact"),
        PUT_SYN("XunKeYun.Sync.Update"),
        GET_SYN("XunKeYun.Sync.Get"),
        GET_SIMILAR("ZhuoHi.Similar.Get"),
        GET_NEW_COMPANY("ZhuoHi.EnterpriseBasicInfo.Gets");
        private RestMehod(String method) {
            this.method = method;
        }

        public String method;


    }

    public static final String REST_RESULT_OK="!";

    public static final int DATA_UN_USER = 0;
    public static final int DATA_CAN_USER = 1;


    public static final String[] CUST_MSG_ERROR_TYPE = {"公司倒闭", "行业错误", "联系人错误", "空号"};



    public static String ACTION_REFUS_REMIND = "zox.refesh_remind";

    public static String REMINDER_CHAGE_ID = "";
    public static String REMINDER_STATE_ALL = "";
    public static String REMINDER_STATE_UN = "0";
    public static String REMINDER_STATE_FINISH = "1";
    /**
     * reminderItems and reminderState pair by index: the label at position i selects the state
     * filter at position i. For example, index 1 selects REMINDER_STATE_UN ("0") and index 2
     * selects REMINDER_STATE_FINISH ("1").
     */
    public static String[] reminderItems = {"全部","未完成","已完成"};
    public static String[] reminderState = {REMINDER_STATE_ALL, REMINDER_STATE_UN, REMINDER_STATE_FINISH};
    public static String[] REMINDER_TYPE = {"仅一次", "五分钟", "十分钟", "半小时", "一小时", "两小时"};
    /**
     * Intervals in milliseconds, paired by index with the REMINDER_TYPE labels. Index 1 is 300000
     * ms, which is 5 minutes; index 5 is 120 * 60 * 1000 = 7200000 ms, which is 2 hours; index 0
     * holds 0.
     */
    public static long[] REMINDER_TYPE_VALUE = {0L, 300000L, 600000L, 30 * 60 * 1000L, 60 * 60 * 1000L, 120 * 60 * 1000L};
    public static String[] REMINDER_FAST = {"上门拜访", "给客户打电话", "发报价", "发产品介绍", "发客户案例", "收尾款", "收服务费"};

    public static final String RX_TAG_CUST_INSERT = "cust_insert";
    public static final String RX_TAG_CUST = "cust_change";
    public static final String RX_TAG_CONTACT = "contact_change";
    public static final String RX_TAG_RECORD = "record_change";
    public static final String RX_TAG_REMINDER = "reminder_change";
    public static final String RX_TAG_LOG_CHANGE = "syn_log_change";
    public static final String RX_TAG_LOG_GET = "syn_log_get";
    public static final String RX_TAG_SHOWERROR = "showerror";
    public static final String RX_TAG_DELETE = "delete";
    public static final String RX_TAG_INSERT = "insert";
    public static final String RX_TAG_UPDATA = "updata";
    public static final String RX_TAG_USER_CHANGE = "tag_user_change";
    public static final String RX_TAG_LOC_CHANGE = "LOC_CHANGE";
    public static final String UP_TAG = "syn_up";


    public static final String BROAD_SHARE_SUCCESS = "broad_share_success";
    public static final String BROAD_SHARE_FAIL = "broad_share_fail";


    public static boolean alarmStop = false;

    /**
     * Global logged-in user, null until assigned. getUserName, isCanCommPost and
     * isCompanyCompleteInfo all read it.
     */
    public static XunKeUser currUser = null;

    public static boolean IsFirstLogin = false;

    /**
     * Returns "" when currUser is null or its user name is empty. Otherwise it returns the name
     * with "XK_" removed.
     */
    public static String getUserName() {
        String userName = "";
        if (currUser != null) {
            userName = currUser.getUserName();
            if (StringUtil.isEmptyStr(userName)) {
                userName = "";
            } else {
                // replaceFirst takes a regex, but "XK_" has no metacharacters, so it matches
                // literally. Only the first occurrence is removed, wherever it sits: "XK_abc"
                // becomes "abc", and "XK_XK_abc" becomes "XK_abc".
                userName = userName.replaceFirst("XK_", "");
            }
        }
        return userName;
    }

    //天气名称
    public static String[] WEATHER_NAME = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨并伴有冰雹", "雨夹雪", "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨"
            , "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾", "冻雨", "沙尘暴", "小雨-中雨", "中雨-大雨", "大雨-暴雨", "暴雨-大暴雨", "大暴雨-特大暴雨"
            , "小雪-中雪", "中雪-大雪", "大雪-暴雪", "浮尘", "扬沙", "强沙尘暴", "飑", "龙卷风", "弱高吹雪", "轻霾", "霾"};

    //天气寄语
    public static String[] WEATHER_SAY = {
            "这么好的天气，鸟儿已经出去找虫子吃了",
            "踏实一些，不要着急，你想要的，岁月都会给你",
            "下雨天，业务和咖啡更配哦",
            "外出请记得带伞，业绩和健康同在",
            "业务重要，身体更重要哦，记的多穿一点",
            "愿岁月的朴实带给您心灵的清新"
    };
    /**
     * Pairs by index with WEATHER_SAY: entry i names the group of weather conditions that message
     * i is meant for. Both arrays hold six entries.
     */
    public static String[] WEATHER_SAY_TYPE = {
            "晴天",
            "多云、阴天",
            "阵雨、雷阵雨、小雨、中雨",
            "大雨、暴雨、大暴雨、特大暴雨",
            "小雪、中雪、大雪、爆雪",
            "浮尘、扬沙、沙尘暴、飓风、龙卷风、雾、霾"
    };


    /**
     * Pairs by index with WEATHER_NAME, and both hold 37 entries, so the condition at index i is
     * drawn with drawable i. Adding a condition to one array means adding it at the same position
     * in the other.
     */
    public static int[] WEATHER_IMG = {
            R.drawable.weather_qing,
            R.drawable.weather_duoyun,
            R.drawable.weather_yin,
            R.drawable.weather_zhengyv,
            R.drawable.weather_leizhenyv,
            R.drawable.weather_leyvbinbao,
            R.drawable.weather_yvjiaxue,
            R.drawable.weather_xiaoyv,
            R.drawable.weather_zhongyv,
            R.drawable.weather_dayv,
            R.drawable.weather_baoyv,
            R.drawable.weather_dabaoyv,
            R.drawable.weather_tedabaoyv,
            R.drawable.weather_zhengxue,
            R.drawable.weather_xiaoxue,
            R.drawable.weather_zhengxue,
            R.drawable.weather_daxue,
            R.drawable.weather_baoxue,
            R.drawable.weather_wu,
            R.drawable.weather_dongyv,
            R.drawable.weather_shachenbao,
            R.drawable.weather_xiao2zhongyv,
            R.drawable.weather_zhognyvjdayv,
            R.drawable.weather_dayvjbaoyv,
            R.drawable.weather_dabaoyv2teda,
            R.drawable.weather_dabaoyv2teda,
            R.drawable.weather_xiao2zhongxue,
            R.drawable.weather_zhong2daxue,
            R.drawable.weather_da2baoxue,
            R.drawable.weather_fuchen,
            R.drawable.weather_yangsha,
            R.drawable.weather_shachenbao,
            R.drawable.weather_pao,
            R.drawable.weather_lonjuanfen,
            R.drawable.weather_gaochuixue,
            R.drawable.weather_qingmai,
            R.drawable.weather_mai
    };


    public static String vipStopTime = "";

    public static String[] registCapital_TYPE = {"10万以下", "10-50万", "51-100万", "101-200万", "201-500万", "501-1000万", "1001-2000万", "2001-5000万", "5000万-1亿", "1亿以上"};
    /**
     * Evaluated once, when the class initializes. Every storage path below is built from this
     * value.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * The paths are string concatenations computed once at class load. Reassigning IMAGE_LOAC
     * later does not move RECORD_IMAG_LOC, USER_IMAG_CLIP_LOC or IMAGE_AD, which keep the old
     * prefix. For example, RECORD_IMAG_LOC is SDCARD_PATH + "/zox/imags/r_image".
     */
    public static String IMAGE_LOAC = SDCARD_PATH + "/zox/imags";
    public static String RECORD_IMAG_LOC = IMAGE_LOAC + "/r_image";
    public static String RECORD_VOICE_LOC = SDCARD_PATH + "/zox/voice";
    public static String CUST_EXCEL_LOAC = SDCARD_PATH + "/zox/cust";
    public static String USER_IMAG_CLIP_LOC = IMAGE_LOAC + "/clip";

    public static String USER_CACH = SDCARD_PATH + "/zox/cach";

    public static boolean IS_PINTAI = false;


    public static String IMAGE_AD = IMAGE_LOAC + "/adv";

    /**
     * Activities are wrapped in SoftReference so the registry alone does not keep them reachable.
     * A looked-up entry can therefore come back null after the garbage collector clears it.
     */
    private static Map<String, SoftReference<Activity>> activityState = new HashMap<>();

    //广告代码
    public static String ADV_CODE = "YOUR_ADV_APP_ID";
    public static String ADV_CODE_BAND = "YOUR_ADV_BANNER_ID";
    public static String ADV_CODE_SPLASH = "YOUR_ADV_SPLASH_ID";

    /**
     * Registering under a name that is already present replaces the old entry without finishing
     * the old activity.
     */
    public static void putActivityState(String name, Activity obj) {
        SoftReference<Activity> item = new SoftReference<>(obj);
        activityState.put(name, item);
    }

    /**
     * Finishes and drops every registered entry except the one keyed by MainActivity's fully
     * qualified class name. That exclusion only works if MainActivity registered under exactly
     * that key.
     */
    public static void removeAllActivity() {
        if (activityState != null && !activityState.isEmpty()) {
            Set<String> keyset = activityState.keySet();
            if (keyset != null && !keyset.isEmpty()) {
                try {
                    // iterate over a copy, entries are removed inside the loop
                    for (String name : new ArrayList<>(keyset)) {
                        if (!name.equals(MainActivity.class.getName())) {
                            removeActivityState(name);
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    public static void removeActivityState(String name) {
        removeActivityState(name, true);
    }

    /**
     * The entry is removed whether or not its activity is still reachable. finish() is called only
     * when isFinish is true and the activity is not already finishing, so it is never called
     * twice. The one-argument overload passes true.
     */
    public static void removeActivityState(String name, boolean isFinish) {
        if (activityState.containsKey(name)) {
            Activity activity = getActivityState(name);
            if (activity != null) {
                boolean isFinfishing = activity.isFinishing();
                if (!isFinfishing && isFinish) {
                    activity.finish();
                }
            }
            activityState.remove(name);
        }
    }

    /**
     * Returns null when the name is unknown or when the soft reference has already been cleared.
     */
    public static Activity getActivityState(String name) {
        Activity activity = null;
        if (activityState.containsKey(name)) {
            SoftReference<Activity> item = activityState.get(name);
            if (item != null) {
                activity = item.get();
            }
        }
        return activity;
    }

    /**
     * Expects currUser to be non-null, since it is dereferenced directly. It returns true only
     * when all of these hold: the company exists with a non-empty name and industry, the user has
     * a non-empty nickname and image, and getvalidContact() is non-null.
     */
    public static boolean isCanCommPost(){
        boolean can = false;
        XunKeUser currentUser= BaseData.currUser;
        XunKeUserCompany xunKeUserCompany= currentUser.Company;
        if(xunKeUserCompany!=null &&!StringUtil.isEmptyStr(xunKeUserCompany.getName())&&
            !StringUtil.isEmptyStr(xunKeUserCompany.getIndustry())&&!StringUtil.isEmptyStr(currentUser.getNickName())&&
              !StringUtil.isEmptyStr(currentUser.getImage())&&xunKeUserCompany.getvalidContact()!=null){
            can=true;
        }
        return can;
    }

    /**
     * Checks a subset of what isCanCommPost checks: company present, name non-empty and valid
     * contact non-null. Any user that passes isCanCommPost therefore also passes this check. Like
     * isCanCommPost, it expects currUser to be non-null.
     */
    public static boolean isCompanyCompleteInfo(){
        boolean can = false;
        XunKeUser currentUser= BaseData.currUser;
        XunKeUserCompany xunKeUserCompany= currentUser.Company;
        if(xunKeUserCompany!=null &&!StringUtil.isEmptyStr(xunKeUserCompany.getName())&&xunKeUserCompany.getvalidContact()!=null){
            can=true;
        }
        return can;
    }

}
