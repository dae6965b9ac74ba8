/*
 * Turns the current row of a REMINDER query cursor into a Reminder for StorIO get operations. Each
 * column is looked up by name. The four numeric columns (state, number, _id, advance) are copied
 * only when they are not SQL NULL, so a NULL leaves whatever a new Reminder already holds. The
 * string columns are copied as they are, null included.
 */
package com.lorrozo.xunke.model.data.bean;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class ReminderStorIOSQLiteGetResolver extends DefaultGetResolver<Reminder> {

    @NonNull
    @Override
    public Reminder mapFromCursor(@NonNull Cursor cursor) {
        Reminder object = new Reminder();

        // The isNull guard keeps a NULL column from being read through getInt. The same guard is
        // used for REMINDER_NUMBER, _id and REMINDER_ADVANCE.
        if (!cursor.isNull(cursor.getColumnIndex("REMINDER_STATE"))) {
            object.reminder_state = cursor.getInt(cursor.getColumnIndex("REMINDER_STATE"));
        }

        // String columns need no guard, because getString hands back null for a NULL column.
        object.cust_id = cursor.getString(cursor.getColumnIndex("CUST_ID"));

        object.reminder_text = cursor.getString(cursor.getColumnIndex("REMINDER_TEXT"));

        object.reminder_time = cursor.getString(cursor.getColumnIndex("REMINDER_TIME"));

        object.reminderId = cursor.getString(cursor.getColumnIndex("REMINDER_ID"));

        object.user_id = cursor.getString(cursor.getColumnIndex("USER_ID"));

        if (!cursor.isNull(cursor.getColumnIndex("REMINDER_NUMBER"))) {
            object.reminder_number = cursor.getInt(cursor.getColumnIndex("REMINDER_NUMBER"));
        }

        if (!cursor.isNull(cursor.getColumnIndex("_id"))) {
            object.id = cursor.getLong(cursor.getColumnIndex("_id"));
        }

        object.create_time = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));

        if (!cursor.isNull(cursor.getColumnIndex("REMINDER_ADVANCE"))) {
            object.reminder_advance = cursor.getInt(cursor.getColumnIndex("REMINDER_ADVANCE"));
        }

        object.mark = cursor.getString(cursor.getColumnIndex("MARK"));

        object.cust_name = cursor.getString(cursor.getColumnIndex("CUST_NAME"));

        return object;
    }
}
