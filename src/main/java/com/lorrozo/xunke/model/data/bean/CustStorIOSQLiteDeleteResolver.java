/*
 * Deletes the CUST row whose _id equals the object's id; the table and key names must match the
 * annotations on Cust.
 */
package com.lorrozo.xunke.model.data.bean;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class CustStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Cust> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Cust object) {
        // The object's id is the only row selector used.
        return DeleteQuery.builder()
                .table("CUST")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }
}
