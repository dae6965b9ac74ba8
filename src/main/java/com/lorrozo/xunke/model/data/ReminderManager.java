/*
 * Reads and writes rows of the REMINDER SQLite table through StorIO. Results come back by posting
 * to RxBus under the caller's Tag, not as return values. Each method builds a query or put,
 * subscribes on the io scheduler and posts on success; a failure is only logged. Callers share one
 * instance from getReminderManager. Results arrive on different threads: the Android main thread
 * for delete and updateReminder, and io or a new thread for the rest, so Tag subscribers should
 * not assume the main thread.
 */
package com.lorrozo.xunke.model.data;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.bean.Reminder;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;

import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReminderManager {
    SqlManager sqlManager = new SqlManager();
    SysUtil sysUtil = new SysUtil();
    /**
     * Created lazily on the first call to getReminderManager and reused by every later call.
     */
    private static ReminderManager reminderManager = null;

    public static ReminderManager getReminderManager() {
        if (reminderManager == null) {
            reminderManager = new ReminderManager();
        }
        return reminderManager;
    }
    /**
     * 删除定时器
     *
     * @param Tag
     * @param reminder
     */
    public void deleteReminder(@NonNull String Tag, @NonNull Reminder reminder) {
        // Deletes the row whose _id equals reminder.id and posts true whatever the delete result
        // holds, including when no row matched.
        sqlManager.storIOSQLite.delete()
                .byQuery(DeleteQuery.builder()
                        .table("REMINDER")
                        .where("_id = ?")
                        .whereArgs(reminder.id)
                        .build()
                )
                .prepare().asRxSingle().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteResult -> {
                    RxBus.get().post(Tag, true);
                }, throwable -> Log.e(("throwable" + this.getClass().getName()), "错误"));
    }

    /**
     * 修改reminder
     *
     * @param Tag
     * @param reminder
     */
    public void updateReminder(@NonNull String Tag, @NonNull Reminder reminder) {
        // How the Reminder maps to insert or update is left to the put resolver registered for
        // Reminder; the Tag receives the put result's inserted id.
        sqlManager.storIOSQLite.put().object(reminder).prepare().asRxObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(putResult -> {
            RxBus.get().post(Tag, putResult.insertedId());
        }, throwable -> Log.e("throwable" + this.getClass().getName(), "错误"));

    }


    /**
     * 修改reminder State
     * @param Tag
     * @param Id
     */
    public void updateReminderStateById(@NonNull String Tag, @NonNull final int Id) {
        ContentValues cv = new ContentValues();
        // The constant is parsed to an int so the column gets a number; a non-numeric constant
        // would throw here, in the caller's thread, before any database work.
        cv.put("REMINDER_STATE", Integer.parseInt(BaseData.REMINDER_STATE_FINISH));
        // Each state change also gives the row a fresh random REMINDER_ID.
        cv.put("REMINDER_ID", UUID.randomUUID().toString());
        // StorIO's DefaultPutResolver first runs the update from mapToUpdateQuery and inserts with
        // mapToInsertQuery only if no row was updated, so an unknown Id yields a new row holding
        // just these two columns.
        sqlManager.storIOSQLite.put().contentValues(cv).withPutResolver(new DefaultPutResolver<ContentValues>() {
            @NonNull
            @Override
            protected InsertQuery mapToInsertQuery(@NonNull ContentValues object) {
                return InsertQuery.builder().table("REMINDER").build();
            }

            @NonNull
            @Override
            protected UpdateQuery mapToUpdateQuery(@NonNull ContentValues object) {
                return UpdateQuery.builder()
                        .table("REMINDER")
                        .where("_id = ?")
                        .whereArgs(Id)
                        .build();
            }

            @NonNull
            @Override
            protected ContentValues mapToContentValues(@NonNull ContentValues object) {
                // Returns the captured cv rather than the argument; both are the same instance
                // here.
                return cv;
            }
        }).prepare().asRxObservable().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(putResult -> {
                    RxBus.get().post(Tag, true);
                }, throwable -> Log.e("throwable" + this.getClass().getName(), "错误")
        );
    }

    /**
     * 根据Id查询相关定时器
     *
     * @param Tag
     * @param Id
     */
    public void selectReminderById(@NonNull String Tag, @NonNull final int Id) {
        // Without take(1), as used in selectReminder, a StorIO get observable keeps watching the
        // table, so this Tag may receive the reminder again after later writes to REMINDER.
        sqlManager.storIOSQLite.get().listOfObjects(Reminder.class).withQuery(Query.builder().table("REMINDER").where("_id = ?").whereArgs(Id).build()).prepare().asRxObservable().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(reminders -> {
            // An empty result posts nothing, so a listener waiting on Tag gets no event for a
            // missing Id.
            if (reminders.size() > 0) {
                Reminder reminder = reminders.get(0);
                RxBus.get().post(Tag, reminder);
            }
        }, throwable -> Log.e("throwable" + this.getClass().getName(), "错误"));
    }

    /**
     * 添加定时器
     *
     * @param Tag
     * @param reminder
     */
    public void insertRecord(@NonNull String Tag, @NonNull Reminder reminder) {
        // A new reminderId is assigned before storing, replacing any value the caller set.
        reminder.reminderId = sysUtil.getUUID();
        sqlManager.storIOSQLite.put()
                .object(reminder)
                .prepare()
                .asRxObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(recordPutResults -> {
                    // The Tag receives the inserted row id reported by the put.
                    RxBus.get().post(Tag, recordPutResults.insertedId());
                }, throwable
                        -> Log.e("throwable" + this.getClass().getName(), "错误"));
    }

    /**
     * 更新定时器
     *
     * @param Tag
     * @param Id
     * @param number
     * @param timeMillis
     * @param intervalMillis
     * @param backStr
     */
    public void updateReminderNumberById(@NonNull String Tag, @NonNull final int Id, @NonNull Integer number, @NonNull Long timeMillis, @NonNull Long intervalMillis, @NonNull String backStr) {
        ContentValues cv = new ContentValues();
        cv.put("REMINDER_NUMBER", number);
        cv.put("REMINDER_TEXT", backStr);
        // REMINDER_ADVANCE stores the index of the first entry equal to intervalMillis, e.g. a
        // match on the third entry stores 2; with no match the column is left out of cv and keeps
        // its old value on update.
        for (int k = 0; k < BaseData.REMINDER_TYPE_VALUE.length; k++) {
            if (intervalMillis==BaseData.REMINDER_TYPE_VALUE[k]){
                cv.put("REMINDER_ADVANCE", k);
                    break;
                }
            }
            // Concatenating with an empty string stores the time as text.
            cv.put("REMINDER_TIME", "" + timeMillis);
            cv.put("REMINDER_ID", UUID.randomUUID().toString());
            sqlManager.storIOSQLite.put().contentValues(cv).withPutResolver(new DefaultPutResolver<ContentValues>() {
                @NonNull
                @Override
                protected InsertQuery mapToInsertQuery(@NonNull ContentValues object) {
                    return InsertQuery.builder().table("REMINDER").build();
                }

                @NonNull
                @Override
                protected UpdateQuery mapToUpdateQuery(@NonNull ContentValues object) {
                    // Updates only the row whose _id equals Id; if none exists, the resolver falls
                    // back to the insert below.
                    return UpdateQuery.builder().table("REMINDER").where("_id = ?").whereArgs(Id).build();
                }

                @NonNull
                @Override
                protected ContentValues mapToContentValues(@NonNull ContentValues object) {
                    return cv;
                }
            }).prepare().asRxObservable().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(putResult -> {
                // _id is added after the put so listeners get the changed columns plus the row id
                // in one ContentValues.
                cv.put("_id", Id);
                RxBus.get().post(Tag, cv);
            }, throwable -> Log.e("throwable" + this.getClass().getName(), "错误"));
        }

        /**
         * 查询定时历史
         * @param Tag
         * @param minTime
         * @param maxTime
         * @param pageSize
         * @param pageIndex
         * @param state
         */
        public void selectReminder
        (@NonNull String Tag, String minTime, String maxTime,int pageSize, int pageIndex,String state){
        // An empty state means no state filter, so all states in the time range are returned.
        if (StringUtil.isEmptyStr(state)){
            // Rows are ordered newest first and paged by offset pageIndex * pageSize, e.g.
            // pageIndex 2 with pageSize 20 skips 40 rows and returns rows 41 to 60; between is
            // inclusive at both ends, and take(1) posts a single snapshot on a new thread.
            sqlManager.storIOSQLite.get().listOfObjects(Reminder.class).withQuery(Query.builder().table("REMINDER").where("reminder_time between ? and ?").whereArgs(minTime, maxTime).orderBy("reminder_time DESC").limit(pageIndex * pageSize, pageSize).build()).prepare().asRxObservable().take(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(reminders -> {
                RxBus.get().post(Tag, reminders);
            }, throwable -> Log.e("throwable" + this.getClass().getName(), "错误"));
        }else{
            // Same paging and ordering, but also limited to reminder_state equal to state; the
            // result is posted on the io scheduler.
            sqlManager.storIOSQLite.get().listOfObjects(Reminder.class).withQuery(Query.builder().table("REMINDER").where("reminder_time between ? and ? and reminder_state == ?").whereArgs(minTime, maxTime, state).orderBy("reminder_time DESC").limit(pageIndex * pageSize, pageSize).build()).prepare().asRxObservable().take(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(reminders -> {
                RxBus.get().post(Tag, reminders);
            }, throwable -> Log.e("throwable" + this.getClass().getName(), "错误"));
        }

    }
}
