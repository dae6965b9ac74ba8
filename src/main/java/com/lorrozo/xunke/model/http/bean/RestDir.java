/*
 * Builds a signed request envelope. Each constructor turns its arguments into a JSON body string
 * with Gson (or uses a given string as is), stores the method name and then calls _setSign.
 * _setSign hashes the app key, method and body with MD5 into sign and stamps creatTime. getRestMap
 * then hands out the four string fields for sending. The body and method must be final before
 * _setSign runs; changing either field afterwards leaves the sign stale until _setSign is called
 * again.
 */
package com.lorrozo.xunke.model.http.bean;

import com.google.gson.Gson;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.MD5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RestDir {
    public String app_key = "YOUR_APP_KEY";
    public String method = "";
    public String body = "";
    public String sign = "";
    public long creatTime = 0;

    public RestDir() {

    }

    /**
     * A String argument becomes the body unchanged, with no JSON quoting; any other object is
     * serialized by Gson.
     */
    public RestDir(String method, Object paramObj) {
        this.method = method;

        if (paramObj instanceof String) {
            this.body = (String) paramObj;
        } else {
            Gson gson = new Gson();
            this.body = gson.toJson(paramObj);
        }
        _setSign();
    }

    /**
     * Wraps Dic with a fixed page size of 30; for example, pageIndex 2 produces
     * {"Dic":…,"Paging":{"PageIndex":2,"PageSize":30,"PageCount":0,"TotalRecords":0}}, with key
     * order left to the HashMap.
     */
    public RestDir(String method, Object Dic, int pageIndex) {
        Map pagion = new HashMap();
        pagion.put("PageIndex", pageIndex);
        pagion.put("PageSize", 30);
        pagion.put("PageCount", 0);
        pagion.put("TotalRecords", 0);
        this.method = method;
        Map bodyMap = new HashMap();
        bodyMap.put("Dic", Dic);
        bodyMap.put("Paging", pagion);
        Gson gson = new Gson();
        this.body = gson.toJson(bodyMap);
        _setSign();
    }

    /**
     * Paging is serialized as given, so a map from getPaging produces the same shape as the int
     * constructor but with a caller-chosen page size.
     */
    public RestDir(String method, Object Dic, Object Paging) {
        this.method = method;
        Map bodyMap = new HashMap();
        bodyMap.put("Dic", Dic);
        bodyMap.put("Paging", Paging);
        Gson gson = new Gson();
        this.body = gson.toJson(bodyMap);
        _setSign();
    }

    /**
     * The keys sort case-insensitively to app_key, body, method, so the hashed text is
     * "app_key"+key+"body"+json+"method"+name followed by the fixed suffix string. It also sets
     * creatTime, so re-signing moves the shown time.
     */
    public void _setSign() {
        this.creatTime = System.currentTimeMillis();
        Map params = new HashMap();
        params.put("app_key", app_key);
        params.put("method", this.method);
        params.put("body", this.body);

        StringBuffer sb = new StringBuffer();
        ArrayList<String> keys = new ArrayList<String>();
        keys.addAll(params.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String arg0, String arg1) {
                return arg0.compareToIgnoreCase(arg1);
            }
        });

        for (String k : keys) {
            sb.append(k);
            sb.append(params.get(k));
        }
        sb.append("YOUR_APP_SECRET");
        String result = MD5Util.MD5(sb.toString());
        this.sign = result;
    }

    /**
     * Only the signed fields are returned; creatTime is not sent.
     */
    public Map<String, String> getRestMap() {
        Map<String, String> restMap = new HashMap<String, String>();
        restMap.put("body", this.body);
        restMap.put("method", this.method);
        restMap.put("sign", this.sign);
        restMap.put("app_key", this.app_key);
        return restMap;
    }

    static public Map getPaging(int pageIndex, int pageSize) {
        Map pagion = new HashMap();
        pagion.put("PageIndex", pageIndex);
        pagion.put("PageSize", pageSize);
        pagion.put("PageCount", 0);
        pagion.put("TotalRecords", 0);
        return pagion;
    }

    /**
     * Shows creatTime as month-day hour:minute; before _setSign has run it is still 0.
     */
    public String getCteateTime() {

        return DateUtil.formatDate(new Date(creatTime), "MM-dd HH:mm");
    }
}
