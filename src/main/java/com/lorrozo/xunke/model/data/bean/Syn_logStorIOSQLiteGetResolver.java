/*
 * Turns the current SYN_LOG cursor row into a Syn_log, setting each field by column name.
 */
package com.lorrozo.xunke.model.data.bean;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class Syn_logStorIOSQLiteGetResolver extends DefaultGetResolver<Syn_log> {

    @NonNull
    @Override
    public Syn_log mapFromCursor(@NonNull Cursor cursor) {
        // The no-arg constructor has already filled user_id from the current user and create_time
        // with "0". The reads below overwrite both with the row's values.
        Syn_log object = new Syn_log();

        object.action = cursor.getString(cursor.getColumnIndex("ACTION"));

        object.pk_id = cursor.getString(cursor.getColumnIndex("PK_ID"));

        object.user_id = cursor.getString(cursor.getColumnIndex("USER_ID"));

        // TABLE_TYPE and LOG_ID are set only when they are not NULL. A NULL in either leaves that
        // field null, as new Syn_log() has it.
        if (!cursor.isNull(cursor.getColumnIndex("TABLE_TYPE"))) {
            object.table_type = cursor.getInt(cursor.getColumnIndex("TABLE_TYPE"));
        }

        object.create_time = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));

        if (!cursor.isNull(cursor.getColumnIndex("LOG_ID"))) {
            object.log_id = cursor.getLong(cursor.getColumnIndex("LOG_ID"));
        }

        return object;
    }
}
