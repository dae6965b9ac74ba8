/*
 * Builds the delete for a Record. It removes the RECORD row whose _id equals object.id, the same
 * key the put resolver's update matches on.
 */
package com.lorrozo.xunke.model.data.bean;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class RecordStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Record> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Record object) {
        return DeleteQuery.builder()
                .table("RECORD")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }
}
