/*
 * Keeps the SYN_LOG table, which records user actions by ACTION, PK_ID and USER_ID. Inserting and
 * fetching logs run asynchronously on the IO scheduler and post to RxBus on "syn_log_change" and
 * "syn_log_get". Deleting and the two existence checks block on the calling thread. The checks and
 * the delete scope rows to the UserName of the user that UserSharedManager holds when the call is
 * made, so a user must be present first.
 */
package com.lorrozo.xunke.model.data;

import android.support.annotation.NonNull;
import android.util.Log;

import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.bean.Syn_log;
import com.lorrozo.xunke.model.sharedPre.UserSharedManager;


import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogManager {
    SqlManager sqlManager ;

    public LogManager() {sqlManager = new SqlManager();
    }

    /**
     * Replaces any stored row with the same pk_id. The put runs inside map, so it happens on the
     * IO thread only after the delete finishes, and a failed delete skips the put. Either failure
     * goes to the "syn_log_change" error channel.
     */
    public void insertLog(@NonNull Syn_log  syn_log, String tbType) {
        sqlManager.storIOSQLite
                .delete()
                .byQuery(DeleteQuery.builder()
                        .table("SYN_LOG")
                        .where("PK_ID=?")
                        .whereArgs(syn_log.pk_id)
                        .build())
                .prepare()
                .asRxObservable().subscribeOn(Schedulers.io())
                .map(statuslog -> {
                    PutResult resultlog = sqlManager.storIOSQLite
                            .put()
                            .object(syn_log)
                            .prepare()
                            .executeAsBlocking();
                    return resultlog;
                })
                .subscribe(putResult -> {
                    RxBus.get().post("syn_log_change", putResult);
                }, throwable -> {
                    RxBus.get().error("syn_log_change", throwable);

                });
    }

    /**
     * Runs synchronously, so calling it on the main thread blocks the UI for the length of the
     * query. Only rows matching all three of action, pkId and the current user are removed.
     */
    public void deleteLog(@NonNull String pkId, String action) {
        sqlManager.storIOSQLite
                .delete()
                .byQuery(DeleteQuery.builder()
                        .table("SYN_LOG")
                        .where("ACTION = ? and PK_ID = ? and USER_ID = ?")
                        .whereArgs(action, pkId , UserSharedManager.getUserSharedManager().getUser().UserName)
                        .build())
                .prepare()
                .executeAsBlocking();

    }

    public void getLogById(@NonNull Long log_id) {
        _getLog("LOG_ID=?", log_id);
    }

    public void getLogByType(@NonNull int TABLE_TYPE) {
        _getLog("TABLE_TYPE=?", TABLE_TYPE);
    }

    /**
     * take(1) is needed because StorIO's get observable keeps emitting whenever the table changes.
     * Without it, listeners on "syn_log_get" would get a new list after every later write.
     */
    private void _getLog(@NonNull String where, Object... args) {
        sqlManager.storIOSQLite
                .get()
                .listOfObjects(Syn_log.class)
                .withQuery(Query.builder()
                        .table("SYN_LOG")
                        .where(where)
                        .whereArgs(args)
                        .build())
                .prepare()
                .asRxObservable()
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (logs) -> {
                            RxBus.get().post("syn_log_get", logs);
                        }, throwable -> {
                            Log.e("throwable" + getClass().getName(), "错误");
                            RxBus.get().error("syn_log_get", throwable);
                        }
                );
    }

    //没有该公司的浏览记录时返回 true
    public boolean isClickByName(String companyName) {
        // For "history" rows, PK_ID is compared with the company name.
        return sqlManager.storIOSQLite
                .get()
                .listOfObjects(Syn_log.class)
                .withQuery(Query.builder()
                        .table("SYN_LOG")
                        .where("ACTION = ? and PK_ID = ?  and USER_ID = ?")
                        .whereArgs("history", companyName, UserSharedManager.getUserSharedManager().getUser().UserName)
                        .build())
                .prepare()
                .executeAsBlocking().isEmpty();
    }

    public boolean isPhoneHas(String phoneNub) {
        // The result is negated, so it is true when this user already has at least one
        // "exportCust" row for the phone number.
        return !sqlManager.storIOSQLite
                .get()
                .listOfObjects(Syn_log.class)
                .withQuery(Query.builder()
                        .table("SYN_LOG")
                        .where("ACTION = ? and PK_ID = ?  and USER_ID = ?")
                        .whereArgs("exportCust", phoneNub, UserSharedManager.getUserSharedManager().getUser().UserName)
                        .build())
                .prepare()
                .executeAsBlocking().isEmpty();
    }
}
