/*
 * Builds a Record from the current cursor row, finding each RECORD column by name, so the column
 * order in the query does not matter. ClientId is not read, so it keeps the value the field
 * initializer assigns.
 */
package com.lorrozo.xunke.model.data.bean;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class RecordStorIOSQLiteGetResolver extends DefaultGetResolver<Record> {

    @NonNull
    @Override
    public Record mapFromCursor(@NonNull Cursor cursor) {

        final Record object = new Record();
        object.cust_id = cursor.getString(cursor.getColumnIndex("CUST_ID"));
        object.record_value = cursor.getString(cursor.getColumnIndex("RECORD_VALUE"));
        // Only the Integer and Long columns are checked for NULL, because getInt and getLong would
        // turn NULL into 0. A NULL DELETE_FLAG leaves the default of 1, and a NULL _id leaves id
        // null. String columns are copied directly, so a NULL there replaces the "" default with
        // null.
        if(!cursor.isNull(cursor.getColumnIndex("DELETE_FLAG"))) {object.delete_flag = cursor.getInt(cursor.getColumnIndex("DELETE_FLAG"));}
        object.record_type = cursor.getString(cursor.getColumnIndex("RECORD_TYPE"));
        object.recordId = cursor.getString(cursor.getColumnIndex("RECORD_ID"));
        object.record_loc = cursor.getString(cursor.getColumnIndex("RECORD_LOC"));
        object.delete_time = cursor.getString(cursor.getColumnIndex("DELETE_TIME"));
        if(!cursor.isNull(cursor.getColumnIndex("_id"))) {object.id = cursor.getLong(cursor.getColumnIndex("_id"));}
        object.create_time = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
        object.mark = cursor.getString(cursor.getColumnIndex("MARK"));

        return object;
    }
}
