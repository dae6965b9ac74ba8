/*
 * Builds and runs the customer search for the search screen and keeps the current filter state in
 * public fields. Setters such as setIndustryId, setAddress and setKeyword update one filter,
 * refresh its menu label on the bound views, reset to page one and call loadData. loadData turns
 * the fields into a query map and returns an Observable of results. getStoreMap and putStoreMap
 * save the filter state to a map and later restore it. destoryData drops every reference, so calls
 * made after it that use the binding or the managers fail with NullPointerException.
 */
package com.lorrozo.xunke.view.search;

import android.accounts.NetworkErrorException;

import com.google.gson.Gson;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivitySearchBinding;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.LogManager;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.BasicBody;
import com.lorrozo.xunke.model.http.bean.BasicInfo;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.base.BaseDialogManage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SearchHandler {
    /**
     * Replaced on each loadData call with the request last sent.
     */
    public RestDir restDir = null;

    public int pageIndex = 1;
    /**
     * When true, loadData adds a LegalPerson entry to the query.
     */
    public boolean hasLeag = false;
    public String keyword = "";
    public int industryId = 0;
    public String industryName = "";
    public String timeStamp = "";
    public String registStamp = "";
    public String province = "";
    public String city = "";
    /**
     * Cleared by reset but not otherwise read or written in this class.
     */
    public int currPostion = 0;
    public boolean hasMore = true;
    /**
     * Paging details from the most recent successful response. It is written on the io thread
     * inside loadData's map step and read by the page picker to show the page count.
     */
    BasicBody.Paging paging = null;
    /**
     * Display label for the time filter. setTimeStamp keeps it next to the matching timeStamp
     * range.
     */
    String timeStr;
    String registTime;
    /**
     * Set to true when loadData starts. Nothing in this class sets it back to false; the page
     * picker clears it on failure.
     */
    boolean isLoading = false;
    BaseActivity parenActivity;

    ActivitySearchBinding searchBinding;

    CustManager custManager;
    LogManager logManager;

    SysUtil sysUtil = new SysUtil();

    BaseDialogManage baseDialogManage = new BaseDialogManage();

    public SearchHandler(ActivitySearchBinding searchBinding) {
        this.searchBinding = searchBinding;
        custManager = new CustManager();
        logManager = new LogManager();
    }

    /**
     * Nulls the dialog manager, paging, activity, managers and binding. The empty layout's drawing
     * cache is destroyed first, while the binding is still reachable.
     */
    public void destoryData(){
        baseDialogManage = null;
        restDir = null;
        paging=null;
        parenActivity=null;
        custManager = null;
        logManager = null;
        if(null !=searchBinding) {
            searchBinding.activitySearchEmptyLay.destroyDrawingCache();
            searchBinding = null;
        }

    }


    public void setParenActivity(BaseActivity parenActivity) {
        this.parenActivity = parenActivity;
    }

    /**
     * Clears every filter and restores the default labels on the search box and the three menu
     * buttons. It does not reload, and pageIndex stays as it is.
     */
    public void reset() {
        keyword = "";
        searchBinding.searchToolbarSearchEdit.setText("");
        industryId = 0;
        industryName = "";
        searchBinding.searchMenuIndustyBtn.setText("不限行业");
        province = "";
        city = "";
        searchBinding.searchMenuLocBtn.setText("不限地区");
        timeStr = "";
        searchBinding.searchMenuMoreBtn.setText("更多条件");
        hasLeag = false;
        timeStamp = "";
        registTime = "";
        registStamp = "";
        currPostion = 0;
    }

    /**
     * pageIndex and industryId are stored as strings and hasLeag as a Boolean, which is the form
     * putStoreMap reads back.
     */
    public HashMap getStoreMap() {
        HashMap storeMap = new HashMap();
        storeMap.put("pageIndex", pageIndex + "");
        storeMap.put("hasLeag", hasLeag);
        storeMap.put("keyword", keyword);
        storeMap.put("industryId", industryId + "");
        storeMap.put("industryName", industryName);
        storeMap.put("timeStamp", timeStamp);
        storeMap.put("registStamp", registStamp);
        storeMap.put("registTime", registTime);
        storeMap.put("province", province);
        storeMap.put("city", city);
        storeMap.put("timeStr", timeStr);
        // Returns null when StringUtil.isEmpty judges province, city, timeStamp, industryName and
        // keyword empty, so no search is saved. Otherwise the map is stamped with the current
        // epoch milliseconds as createTime.
        if (StringUtil.isEmpty(province, city, timeStamp, industryName, keyword))
            storeMap = null;
        else storeMap.put("createTime", System.currentTimeMillis() + "");
        return storeMap;
    }

    /**
     * Restores a map made by getStoreMap, then reloads. Numbers go through String.valueOf before
     * parsing, so a stored "3" and an Integer 3 both give 3. A missing or non-Boolean hasLeag
     * entry makes the cast or the unboxing throw.
     */
    public Observable<List<BasicInfo>> putStoreMap(Map storeMap) throws NetworkErrorException {
        pageIndex = Integer.valueOf(String.valueOf(storeMap.get("pageIndex")));
        hasLeag = (Boolean) storeMap.get("hasLeag");
        keyword = (String) storeMap.get("keyword");
        industryId = Integer.valueOf(String.valueOf(storeMap.get("industryId")));
        industryName = (String) storeMap.get("industryName");
        timeStamp = (String) storeMap.get("timeStamp");
        province = (String) storeMap.get("province");
        city = (String) storeMap.get("city");
        timeStr = (String) storeMap.get("timeStr");
        registStamp = (String) storeMap.get("registStamp");
        registTime = (String) storeMap.get("registTime");
        searchBinding.searchToolbarSearchEdit.setText(keyword);
        searchBinding.searchMenuIndustyBtn.setText(StringUtil.isEmptyDefault(industryName, "不限行业"));
        // A combined province plus city string that is empty falls back to the "any region" label.
        // The same fallback applies to timeStr and registTime for the "more conditions" button.
        searchBinding.searchMenuLocBtn.setText(StringUtil.isEmptyDefault(province + city, "不限地区"));
        searchBinding.searchMenuMoreBtn.setText(StringUtil.isEmptyDefault(timeStr, registTime, "更多条件"));
        return loadData();
    }

    /**
     * The loading placeholder is shown only for page one, so later pages keep the list visible
     * while they load.
     */
    public Observable<List<BasicInfo>> loadData() throws NetworkErrorException {
        isLoading = true;
        if (pageIndex == 1)
            searchBinding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_loading);
        // With no network the no-net placeholder replaces the loading one, but the request is
        // still built and returned.
        if (!sysUtil.isNetConnected()) {
            searchBinding.activitySearchEmptyLay.changeEmptyLay(R.layout.empty_no_net);
        }

        Map params = new HashMap();
        // The keyword field is overwritten from the search box here, so the text in the box, not a
        // value passed to setKeyword, decides the "All" filter.
        keyword = searchBinding.searchToolbarSearchEdit.getText().toString().trim();

        if (!StringUtil.isEmpty(province, city))
            params.put("Address", province + city);
        if (!StringUtil.isEmptyStr(keyword))
            params.put("All", keyword);
        if (!StringUtil.isEmptyStr(timeStamp))
            params.put("TimeStamp", timeStamp);
        // A registration-date range also sets the sort order by RegistrationDate.
        if (!StringUtil.isEmptyStr(registStamp)) {
            params.put("RegistrationDate", registStamp);
            params.put("Sort", "RegistrationDate,1");
        }
        // The filter sends the industry name; the id is only tested for zero, which means no
        // industry.
        if (industryId != 0)
            params.put("MainIndustry", industryName);
        if (hasLeag)
            params.put("LegalPerson", "null");

        params.put("Mobile", "null");
        restDir = new RestDir(BaseData.RestMehod.GET_CUSTLIST.method, params, pageIndex);

        // The request runs on the io scheduler. The map emits null when ErrCode is not success or
        // BasicInfos is missing. Otherwise each item gets two flags from local lookups by Name
        // before the list is returned.
        return RetrofitManager.getRetrofitManager().getXkRetrofitManager().rest(restDir.getRestMap()).subscribeOn(Schedulers.io()).map(ob -> {
            ResultInfo resultInfo = new ResultInfo().MapToObject((Map) ob);
            if (ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)) {
                String body = resultInfo.Body;
                BasicBody basicBody = new Gson().fromJson(body, BasicBody.class);
                List<BasicInfo> list = basicBody.BasicInfos;
                paging = basicBody.toPager();
                if (list != null) {
                    for (BasicInfo basicInfo : list) {
                        basicInfo.setImported(!custManager.getCustByName(basicInfo.Name));
                        basicInfo.setClicked(!logManager.isClickByName(basicInfo.Name));
                    }
                    return list;
                }
            }
            return null;
        });
    }

    /**
     * Any new filter value resets pageIndex to 1 so the results start again from the first page.
     */
    public Observable<List<BasicInfo>> setIndustryId(int industryId, String industyName) throws NetworkErrorException {
        pageIndex = 1;
        this.industryId = industryId;
        this.industryName = industyName;
        searchBinding.searchMenuIndustyBtn.setText(industryName);
        return loadData();
    }


    public Observable<List<BasicInfo>> setAddress(String province, String city) throws NetworkErrorException {
        this.province = province;
        this.city = city;
        searchBinding.searchMenuLocBtn.setText(StringUtil.isEmptyDefault(province + city, "不限地区"));
        pageIndex = 1;
        return loadData();
    }


    /**
     * The term is added to the key history before loading. loadData then re-reads the keyword from
     * the search box.
     */
    public Observable<List<BasicInfo>> setKeyword(String keyword) throws NetworkErrorException {
        this.keyword = keyword;
        pageIndex = 1;
        UserSharedManager.getUserSharedManager().putKeyHistory(keyword);
        return loadData();

    }

    /**
     * Returns this so the caller can chain a call such as loadData.
     */
    public SearchHandler setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Advances to the next page before loading. If the request fails, pageIndex stays advanced.
     */
    public Observable<List<BasicInfo>> nextPage() throws NetworkErrorException {
        pageIndex++;
        return loadData();
    }

    public void setTimeStamp(String time) {
        timeStr = time;
        timeStamp = toTargetTime(time);
    }
    public void setRegistTime(String time) {
        registTime = time;
        registStamp = toTargetTime(time);
    }

    /**
     * Turns a time-range label into a "start,end" string for the query, with today as the end. For
     * example "三天以内" gives long2StrDate(3) + "," + long2StrDate(0). "所有时间" gives an empty string,
     * so no filter is sent. Any other label gives null, and a null argument throws in the switch.
     */
    public String toTargetTime(String dataName) {
        String resultTime = null;
        switch (dataName) {
            case "所有时间":
                resultTime = "";
                break;
            case "一天以内":
                resultTime = DateUtil.long2StrDate(0) + "," + DateUtil.long2StrDate(0);
                break;
            case "三天以内":
                resultTime = DateUtil.long2StrDate(3) + "," + DateUtil.long2StrDate(0);
                break;
            case "七天以内":
                resultTime = DateUtil.long2StrDate(7) + "," + DateUtil.long2StrDate(0);
                break;
            case "一月以内":
                resultTime = DateUtil.long2StrM(1) + "," + DateUtil.long2StrDate(0);
                break;
            case "三月以内":
                resultTime = DateUtil.long2StrM(3) + "," + DateUtil.long2StrDate(0);
                break;
            case "半年以内":
                resultTime = DateUtil.long2StrM(6) + "," + DateUtil.long2StrDate(0);
                break;
            case "一年以内":
                resultTime = DateUtil.long2StrY(1) + "," + DateUtil.long2StrDate(0);
                break;
        }
        return resultTime;
    }
}
