/*
 * Reads and writes RECORD rows through StorIO's SQLite wrapper. Some methods return Rx observables
 * for the caller to subscribe to; others subscribe themselves and post results on RxBus under a
 * caller-supplied tag. Inserts stamp an id, the current address and a creation time, then log a
 * sync entry through inserSyn. insertRecord and deleteRecord also post a payload built by
 * getToServiceMap on the "syn_up" channel. Methods that subscribe themselves run the database call
 * on the io scheduler and deliver on the main thread.
 */
package com.lorrozo.xunke.model.data;

import android.support.annotation.NonNull;
import android.util.Log;

import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.data.bean.Syn_log;
import com.lorrozo.xunke.model.sharedPre.StateSharedManager;
import com.lorrozo.xunke.model.util.SysUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordManager {

    /**
     * Each query, put and delete in this class goes through this instance's storIOSQLite.
     */
    SqlManager sqlManager=new SqlManager();



    /**
     * Posts the matching rows once on the main thread under Tag, and the subscription then ends, so
     * repeated calls leave no listener on RECORD behind. Errors are only logged.
     */
    public void getRecordByCustId(@NonNull final String Tag, @NonNull final String custId, boolean isEnable){
        sqlManager.storIOSQLite.get()
                .listOfObjects(Record.class)
                .withQuery(Query.builder()
                        .table("RECORD")
                        .columns("RECORD_ID",
                                "RECORD_TYPE",
                                "RECORD_VALUE",
                                "RECORD_LOC",
                                "MARK",
                                "CUST_ID")
                        .where("CUST_ID = ?")
                        .whereArgs(custId)
                        .build())
                .prepare()
                .asRxObservable()
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> RxBus.get().post(Tag, records),
                        throwable -> Log.e("throwable" + getClass().getName(), "错误"));

    }


    /**
     * Matches the row id column _id, not RECORD_ID, and keeps rows whose mark lies in the
     * inclusive BETWEEN range. minTime and maxTime are placed into the SQL text as written, so
     * they must already be valid SQL values. No schedulers are set, so the caller picks the
     * threads.
     */
    public Observable<List<Record>> selectRecordReminderById(long id,String minTime,String maxTime){
        String sql = "select * from record where _id = " + id + " and mark between " + minTime + " and " + maxTime;
        return  sqlManager.storIOSQLite.get()
                .listOfObjects(Record.class)
                .withQuery(RawQuery.builder().query(sql).build())
                .prepare()
                .asRxObservable();
    }

    public Observable<List<Record>> selectRecord(String cust_id,int pageIndex,int pageSize){

        // pageIndex is zero-based: pageIndex 2 with pageSize 20 gives "limit 40,20", which skips
        // 40 rows and returns the next 20, newest create_time first.
        int num = pageIndex*pageSize;
        String sql = "select * from record where cust_id = ? order by create_time desc limit "+ num + "," + pageSize;
       return  sqlManager.storIOSQLite.get()
                .listOfObjects(Record.class)
                .withQuery(RawQuery.builder()
                        .query(sql).args(cust_id).build())
                .prepare()
                .asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }

    public Observable<List<Record>> selectRecordReminder(String type,String minTime,String maxTime){
        // Only the record type is a bound argument; the time bounds are placed into the text as in
        // selectRecordReminderById.
        String sql = "select * from record where record_type = ? and mark between " + minTime + " and " + maxTime;
        return  sqlManager.storIOSQLite.get()
                .listOfObjects(Record.class)
                .withQuery(RawQuery.builder().query(sql).args(type).build())
                .prepare()
                .asRxObservable();
    }


    /**
     * cust must be non-null, because the map step writes step_change_time on it for every insert.
     * A null cust ends in the error callback, after the record row and its sync log are already
     * written.
     */
    public void insertRecord(@NonNull final String Tag, @NonNull final Record records,Cust cust){
        // The fields are stamped before the put, so the stored row, the sync log and the posted
        // payload all carry the same id and time.
        records.recordId= sysUtil.getUUID();
        records.record_loc=StateSharedManager.getStateSharedManager().get("currAddress",String.class);
        records.create_time="" + System.currentTimeMillis();
        sqlManager.storIOSQLite.put()
                .object(records)
                .prepare()
                .asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((putResult)->{
                    // Table type 3 marks the sync log entry as a record change.
                    inserSyn(3,"insert",records.recordId,true);
                    // A step-change record (type 4) sets the customer's current step.
                    if ("4".equals(records.record_type)) cust.curr_step = records.record_value;
                    // The time is refreshed for every record type, not only for step changes.
                    cust.step_change_time = System.currentTimeMillis();
                    // This blocking write finishes before the subscriber runs, so listeners on Tag
                    // see the customer already saved.
                    sqlManager.storIOSQLite.put().object(cust).prepare().executeAsBlocking();

                    return putResult;
                })
                .subscribe(recordPutResults -> {
                            RxBus.get().post(Tag,recordPutResults);
                            RxBus.get().post("syn_up",getToServiceMap("insert",records));
                            // Only a step change also sends the customer, using CustManager's
                            // payload with action "updata".
                            if ("4".equals(records.record_type)) RxBus.get().post("syn_up",CustManager.getToServiceMap("updata",cust));
                        } ,
                        throwable -> Log.e("throwable" + getClass().getName(), "错误"));

    }

    /**
     * Supplies the UUIDs used as recordId. Methods can use it even though it is declared below
     * them, because it is set when the object is constructed.
     */
    SysUtil sysUtil = new SysUtil();

    /**
     * Builds the map posted on "syn_up". type carries the action ("insert" or "updata"), tbType is
     * always "record_change", and obj holds the record.
     */
    public Map getToServiceMap(String type, Object object){
        Map returnMap = new HashMap();
        returnMap.put("type",type);
        returnMap.put("tbType","record_change");
        returnMap.put("obj",object);
        return returnMap;
    }

    /**
     * Does the same stamping as insertRecord but leaves the customer alone and posts nothing. The
     * fields change as soon as this is called, while the put and the sync log happen only when the
     * caller subscribes.
     */
    public Observable<PutResult> insertRecordReminder(@NonNull final Record records,Cust cust){

        records.recordId = sysUtil.getUUID();
        records.record_loc = StateSharedManager.getStateSharedManager().get("currAddress",String.class);
        records.create_time = "" + System.currentTimeMillis();
        return  sqlManager.storIOSQLite.put()
                .object(records)
                .prepare()
                .asRxObservable()
                .map((putResult)->{
                    inserSyn(3,"insert",records.recordId,true);
                    return putResult;
                });
    }


    /**
     * Emits the first matching row, or null when none matches, so subscribers must handle null.
     */
    public Observable<Record> selectRecordById(String recordId){
        String sql = "select * from record where record_id = ?";
        return sqlManager.storIOSQLite.get()
                .listOfObjects(Record.class)
                .withQuery(RawQuery.builder().query(sql).args(recordId).build())
                .prepare()
                .asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(list->list.size()>0 ? list.get(0):null);
    }

    /**
     * BaseData.currUser must be set before any insert, since its user name is read here. The entry
     * is handed to LogManager with the "record_change" tag.
     */
    public void inserSyn(Integer table_type,String action,String pk_id,boolean needUp){
        Syn_log syn_log = new Syn_log();
        syn_log.user_id = BaseData.currUser.getUserName();
        syn_log.table_type = table_type;
        syn_log.action = action;
        syn_log.pk_id = pk_id;
        syn_log.create_time = ""+System.currentTimeMillis();
        new LogManager().insertLog(syn_log,"record_change");
    }

    /**
     * Writes the record without a sync log and without posting anything; failures are only logged.
     */
    public void updateRecord(@NonNull final String Tag, @NonNull final Record record){
        sqlManager.storIOSQLite.put()
                .object(record)
                .prepare()
                .asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(putResult ->  {
                } ,
                        throwable -> Log.e("throwable" + getClass().getName(), "错误"));
    }

    public void deleteRecord(@NonNull final String Tag, @NonNull final Record record){
        sqlManager.storIOSQLite.delete()
                .object(record)
                .prepare()
                .asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteResult ->  {
                    // The flag is set on the in-memory object after the row is removed, so the
                    // "updata" payload below carries delete_flag 0.
                    record.delete_flag = 0;
                    RxBus.get().post(Tag,deleteResult);
                    RxBus.get().post("syn_up",getToServiceMap("updata",record));
                } ,
                        throwable -> Log.e("throwable" + getClass().getName(), "错误"));

    }

    public void deleteRecordByCustId(@NonNull final String Tag, @NonNull final String custId){
    }



}
