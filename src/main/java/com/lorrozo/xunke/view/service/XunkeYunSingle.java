/*
 * Downloads every customer from the sync REST endpoint page by page and stores each one in the
 * local CUST, CONTACT and RECORD tables, first removing any earlier copy. downData resets the
 * paging state and requests page 0 asynchronously. Inside its map step, getDown parses each reply
 * and sets hasMoreDown and totals, and loadPage fetches each later page synchronously until no
 * pages remain. The collected list is flattened into single customers, and each is passed to
 * insertCust, which writes it and emits a map of the total and a running count. getXunkeYunSingle
 * hands out one shared instance, so every caller shares index, totals, hasMoreDown and the static
 * pageIndex.
 */
package com.lorrozo.xunke.view.service;

import android.accounts.NetworkErrorException;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.ErrCode;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.SqlManager;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class XunkeYunSingle {
    boolean hasMoreDown = true;
    int totals = 0;
    /**
     * Starts at 1 so that the first customer handled reports a count of 1.
     */
    int index = 1;// 已处理的客户数量
    ProgressBar showProg = null;//显示同步进度
    /**
     * Zero-based page number sent with each request; getDown compares it with the server's
     * PageCount to decide whether another page follows.
     */
    private static int pageIndex = 0;//分页标记
    private static int pageSize = 200;
    private static XunkeYunSingle xunkeYunSingle = null;
    CustManager custManager = new CustManager();
    SqlManager sqlManager = new SqlManager();

    private XunkeYunSingle() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static XunkeYunSingle getXunkeYunSingle() {
        if (xunkeYunSingle == null) {
            xunkeYunSingle = new XunkeYunSingle();
        }
        return xunkeYunSingle;
    }

    //全部重新下载最新数据
    public Observable<Map> downData() {

        //重置进度计数
        index = 1;
        pageIndex = 0;
        hasMoreDown = true;
        // The first request is built here for page 0. Later pages are requested inside the loop.
        RestDir restDir = XunkeYunSyncManager.load(pageIndex, pageSize);
        // Stays null if building the request throws NetworkErrorException, so downData then
        // returns null instead of an Observable.
        Observable count = null;
        try {
            count = RetrofitManager.getRetrofitManager().getXkRetrofitManager().rest(restDir.getRestMap())
                    .map(o -> {

                        //如果有更多数据
                        List<Cust> custList = new ArrayList<>();
                        Object page = o;
                        // A null result from getDown ends the loop. Example with PageCount 3: page
                        // 0 gives 3 != 1, so more; pageIndex becomes 1 and page 1 gives 3 != 2, so
                        // more; pageIndex becomes 2 and page 2 gives 3 == 3, so the loop stops
                        // after three pages.
                        while (hasMoreDown) {
                            List<Cust> custs = getDown(page);
                            if (custs != null) {
                                custList.addAll(custs);
                                pageIndex++;
                                if (hasMoreDown) {
                                    // Blocks this map callback until the page for the already
                                    // incremented pageIndex arrives; its network errors surface as
                                    // a RuntimeException from loadPage.
                                    page = loadPage();
                                }
                            } else {
                                hasMoreDown = false;
                            }
                        }
                        //同步成功后重置分页参数
                        pageIndex = 0;
                        hasMoreDown = true;
                        // Replaces the server's TotalRecords, set in getDown, with the number of
                        // customers actually collected, which insertCust uses as the progress
                        // maximum.
                        totals = custList.size();
                        // An empty list becomes a single null item downstream, so insertCust still
                        // runs once and emits one map with total 0.
                        return custList;
                    }).flatMap(list -> (list != null && !list.isEmpty()) ? Observable.from(list) : Observable.just(null))
                    .flatMap(cust -> insertCust(cust));
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            // Shown when no request could be made; the method then returns null.
            Toast.makeText(ApplicationBase.getApplication(), "请打开网络", Toast.LENGTH_SHORT).show();
        }
        return count;

    }

    /**
     * 解析服务器返回的同步数据
     */
    private List<Cust> getDown(Object o) {
        // Stays null unless the error code is success, the body status is "1" and the Customs list
        // parses; a null return stops the download loop in downData.
        List<Cust> custList = null;
        ResultInfo resultInfo = new ResultInfo().MapToObject((Map) o);

        if (ErrCode.SUCCESS.code.equals(resultInfo.ErrCode)) {
            String body = resultInfo.Body;
            ResultInfo.Body body1 = resultInfo.StrToBody(body);
            String state = body1.Status;
            //获取分页参数
            ResultInfo.Paging paging = resultInfo.toPager(body1.Paging);
            totals = paging.TotalRecords;
            // PageCount 0 means no data. Otherwise more pages follow until pageIndex + 1 equals
            // PageCount, that is, until the page just parsed is the last one.
            int pagecount = paging.PageCount;

            //接收到的数据如果为0 或者 数据已同步到最后一页
            if (pagecount == 0) {
                hasMoreDown = false;
            } else if (pagecount != pageIndex + 1) {
                hasMoreDown = true;
            } else {
                hasMoreDown = false;
            }


            if ("1".equals(state)) {
                //解析数据
                try {
                    Map data = (Map) body1.Data;
                    Gson gson = new Gson();
                    // Data arrives as a generic Map, so Customs is written back to JSON and read
                    // again as a typed List<Cust> through the TypeToken.
                    String custStr = gson.toJson(data.get("Customs"));
                    custList = gson.fromJson(custStr, new TypeToken<List<Cust>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    // On a parse failure the "main_start_load" event is posted on RxBus and
                    // custList stays null, which ends the download loop.
                    RxBus.get().post("main_start_load", "");
                    e.printStackTrace();
                }
            }
        }
        return custList;
    }

    /**
     * Synchronous fetch of the page at the current pageIndex. NetworkErrorException is rethrown
     * unchecked so it can escape the map lambda and reach the subscriber as an error.
     */
    private Object loadPage() {
        try {
            return RetrofitManager.getRetrofitManager().getXkRetrofitManager()
                    .rest(XunkeYunSyncManager.load(pageIndex, pageSize).getRestMap()).toBlocking().first();
        } catch (NetworkErrorException e) {
            throw new RuntimeException(e);
        }
    }

    public void setShowProg(ProgressBar showProg) {
        this.showProg = showProg;
    }

    /**
     * Every stored customer matched by hasInsert on id and name is removed together with its
     * contacts and records before the new copy is written, so a repeated download leaves one copy.
     */
    private Observable<Map<String, Integer>> insertCust(Cust cust) {

        if (cust != null) {
            /*删除该客户以前的数据及其联系人和对话,否则数据会重复*/
            List<Cust> custs = custManager.hasInsert(cust.cust_id, cust.cust_name);
            if (!custs.isEmpty()) {
                for (Cust mcust : custs) {
                    sqlManager.storIOSQLite.delete().byQuery(
                            DeleteQuery.builder()
                                    .table("CUST")
                                    .where("cust_id = ?")
                                    .whereArgs(mcust.cust_id)
                                    .build()
                    ).prepare().executeAsBlocking();

                    //删除对应的联系人
                    sqlManager.storIOSQLite.delete().byQuery(
                            DeleteQuery.builder()
                                    .table("CONTACT")
                                    .where("cust_id = ?")
                                    .whereArgs(mcust.cust_id)
                                    .build()
                    ).prepare().executeAsBlocking();
                    //删除对应的对话
                    sqlManager.storIOSQLite.delete().byQuery(
                            DeleteQuery.builder()
                                    .table("RECORD")
                                    .where("cust_id = ?")
                                    .whereArgs(mcust.cust_id)
                                    .build()
                    ).prepare().executeAsBlocking();
                }
            }


            //联系人同步
            List<Contact> contacts = cust.Contacts;
            // Removes only the first "XK_" prefix, e.g. "XK_12" becomes "12".
            cust.user_id = cust.user_id.replaceFirst("XK_", "");
            //进行转义
            cust.setCust_remarks(cust.cust_remarks);
            long rowId = sqlManager.storIOSQLite.put().object(cust).prepare().executeAsBlocking().insertedId();

            //如果联系人为空直接跳过
            if (contacts != null && !contacts.isEmpty()) {
                sqlManager.storIOSQLite.put().objects(contacts).prepare().executeAsBlocking();
            }
            //对话也需要同步
            List<Record> records = cust.Records;
            if (records != null && !records.isEmpty()) {
                sqlManager.storIOSQLite.put().objects(records).prepare().executeAsBlocking();
            }


        } else {
            // A null customer means the download was empty; totals 0 keeps the progress bar
            // untouched below.
            totals = 0;
        }

        //更新同步进度
        HashMap<String, Integer> resultMap = new HashMap<>();
        resultMap.put("total", totals);
        // count carries index before the increment, and the bar below receives the same value.
        resultMap.put("count", index++);
        // The bar is updated only when one is attached and the total is non-zero, e.g. total 50
        // and the third customer gives progress 3 of 50.
        if (showProg != null && totals != 0) {
            showProg.setMax(totals);
            showProg.setProgress(index - 1);
        }
        return Observable.just(resultMap);
    }
}
