/*
 * Tells StorIO how to write a Reminder to the REMINDER table. StorIO's default put runs the update
 * query matched on _id first. It falls back to the insert query only when no row was updated. Both
 * queries use the same ContentValues from mapToContentValues, so one put either replaces the
 * existing row with that id or adds a new one.
 */
package com.lorrozo.xunke.model.data.bean;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class ReminderStorIOSQLitePutResolver extends DefaultPutResolver<Reminder> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Reminder object) {
        return InsertQuery.builder()
                .table("REMINDER")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Reminder object) {
        // A row is found only by its _id. The other identifiers, such as REMINDER_ID, play no part
        // in matching, so two objects with the same id overwrite the same row.
        return UpdateQuery.builder()
                .table("REMINDER")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Reminder object) {
        // The capacity of 12 matches the twelve columns put below. If a column is added, raise
        // this number with it.
        ContentValues contentValues = new ContentValues(12);

        contentValues.put("REMINDER_STATE", object.reminder_state);

        contentValues.put("CUST_ID", object.cust_id);

        contentValues.put("REMINDER_TEXT", object.reminder_text);

        contentValues.put("REMINDER_TIME", object.reminder_time);

        contentValues.put("REMINDER_ID", object.reminderId);

        contentValues.put("USER_ID", object.user_id);

        contentValues.put("REMINDER_NUMBER", object.reminder_number);

        // _id goes into the values, so both the insert and the update write the object's own id.
        contentValues.put("_id", object.id);

        contentValues.put("CREATE_TIME", object.create_time);

        contentValues.put("REMINDER_ADVANCE", object.reminder_advance);

        contentValues.put("MARK", object.mark);

        contentValues.put("CUST_NAME", object.cust_name);

        return contentValues;
    }
}
