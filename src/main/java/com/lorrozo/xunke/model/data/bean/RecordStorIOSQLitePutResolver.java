/*
 * Supplies StorIO with the insert and update queries and the column values needed to save a Record
 * into RECORD. The base DefaultPutResolver combines them. The update matches on _id, and both the
 * insert and the update write the same ten values from mapToContentValues.
 */
package com.lorrozo.xunke.model.data.bean;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class RecordStorIOSQLitePutResolver extends DefaultPutResolver<Record> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Record object) {
        // Only the table is set. The inserted columns come from mapToContentValues.
        return InsertQuery.builder()
                .table("RECORD")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Record object) {
        // Targets the row whose _id equals object.id, the same match the delete resolver uses.
        return UpdateQuery.builder()
                .table("RECORD")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Record object) {
        // The capacity of 10 equals the number of put calls below. ClientId is not written, so it
        // does not survive a save and reload. create_time is written as it currently stands in the
        // field, without the 10-character conversion.
        final ContentValues contentValues = new ContentValues(10);
        contentValues.put("CUST_ID", object.cust_id);
        contentValues.put("RECORD_VALUE", object.record_value);
        contentValues.put("DELETE_FLAG", object.delete_flag);
        contentValues.put("RECORD_TYPE", object.record_type);
        contentValues.put("RECORD_ID", object.recordId);
        contentValues.put("RECORD_LOC", object.record_loc);
        contentValues.put("DELETE_TIME", object.delete_time);
        contentValues.put("_id", object.id);
        contentValues.put("CREATE_TIME", object.create_time);
        contentValues.put("MARK", object.mark);
        return contentValues;
    }

}
