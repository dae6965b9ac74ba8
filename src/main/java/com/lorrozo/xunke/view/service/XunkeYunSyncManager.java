/*
 * Builds the RestDir request objects for the sync endpoint. load makes the paged GET_SYN download
 * request from the stored user and last sync time. insert, updata and delete map a change type to
 * an entity name and optional part name, then pass these with the JSON of the changes to submit,
 * which builds a PUT_SYN request. A change type not matched by the switch gives null.
 */
package com.lorrozo.xunke.view.service;

import com.google.gson.Gson;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;
import com.lorrozo.xunke.model.util.SysUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步管理类
 */

public class XunkeYunSyncManager {

    private static final String UPTYPE_INSERT = "insert";
    private static final String UPTYPE_UPDATA = "update";
    private static final String UPTYPE_DELETE = "delete";

    /**
     * @param typeName 插入的数据库表名
     * @param objJson  表具体的字符串
     * @param upType   上传的类型，插入，更新，删除
     * @param isPart   是否为部分数据，如客户的联系人
     * @param PartName 部分数据对应的标签名
     */
    private static RestDir submit(String typeName, String objJson, String upType, boolean isPart, String PartName) {
        Map<String, Object> dic = new HashMap<>();
        dic.put("TypeName", typeName);
        dic.put("Entity", objJson);
        dic.put("UpdateType", upType);
        // IsPart is sent as the string "1" or "0", not as a boolean.
        dic.put("IsPart", isPart?"1":"0");
        dic.put("PartName", PartName);

        Map<String, Object> dic1 = new HashMap<>();
        dic1.put("Dic", dic);

        // The request carries dic directly and no paging map.
        RestDir restDir = new RestDir(BaseData.RestMehod.PUT_SYN.method, dic, null);
        return restDir;
    }

    /*REST方式同步数据*/
    public static RestDir load(int pageIndex, int PageSize) {
        Map<String, Object> dic = new HashMap<>();
        //同步标记
        UserSharedManager userSharedManager = UserSharedManager.getUserSharedManager();
        String userName = userSharedManager.getUser().UserName;
        // The last sync time is stored per user name.
        long lastSynTime = userSharedManager.getSynTime(userName);
        //没有同步时间时同步所有数据
        boolean synType = lastSynTime > 0 ? false : true;
        dic.put("UserName", userName);
        dic.put("LastedSyncTime", lastSynTime);
        dic.put("ClientId", new SysUtil().getsID());
        dic.put("SyncType", synType ? "all" : "update");

        //添加分页信息
        Map<String, Object> page = new HashMap<>();
        page.put("PageIndex", pageIndex);
        page.put("PageSize", PageSize);
        // PageCount and TotalRecords go out as 0; the real values come back in the reply's Paging,
        // which getDown reads.
        page.put("PageCount", 0);
        page.put("TotalRecords", 0);
        RestDir restDir = new RestDir(BaseData.RestMehod.GET_SYN.method, dic, page);
        return restDir;
    }

    /*插入数据*/
    public static RestDir insert(String change_type, Object insertList) {
        RestDir restDir = null;
        // Contact and record changes are sent as part of the "Custom" entity, flagged by IsPart
        // with the part name; reminders are their own type.
        switch (change_type) {
            case "cust_change":
                restDir = submit("Custom", new Gson().toJson(insertList), UPTYPE_INSERT, false, "");
                break;

            case "contact_change":
                restDir = submit("Custom", new Gson().toJson(insertList), UPTYPE_INSERT, true, "Contact");
                break;

            case "record_change":
                restDir = submit("Custom", new Gson().toJson(insertList), UPTYPE_INSERT, true, "Record");
                break;

            case "reminder_change":
                restDir = submit("Reminder", new Gson().toJson(insertList), UPTYPE_INSERT, false, "");
                break;


        }
        return restDir;
    }

    /*更新数据*/
    public static RestDir updata(String change_type, Object upList) {
        RestDir restDir = null;
        switch (change_type) {
            case "cust_change":
                restDir = submit("Custom", new Gson().toJson(upList), UPTYPE_UPDATA, false, "");
                break;

            case "contact_change":
                restDir = submit("Custom", new Gson().toJson(upList), UPTYPE_UPDATA, true, "Contact");
                break;

            case "record_change":
                restDir = submit("Custom", new Gson().toJson(upList), UPTYPE_UPDATA, true, "Record");
                break;

            case "reminder_change":
                restDir = submit("Reminder", new Gson().toJson(upList), UPTYPE_UPDATA, false, "");
                break;


        }
        return restDir;
    }

    /*删除数据*/
    public static RestDir delete(String change_type, Object deleteList) {
        RestDir restDir = null;
        // Only reminder_change is handled here; any other change type returns null.
        switch (change_type) {

            case "reminder_change":
                restDir = submit("Reminder", new Gson().toJson(deleteList), UPTYPE_DELETE, false, "");
                break;


        }
        return restDir;
    }
}
