/*
 * Builds the delete for a Reminder. It removes the REMINDER row whose _id equals object.id, which
 * is passed as the only argument of the where clause.
 */
package com.lorrozo.xunke.model.data.bean;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class ReminderStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Reminder> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Reminder object) {
        return DeleteQuery.builder()
                .table("REMINDER")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }
}
