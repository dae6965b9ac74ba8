/*
 * Builds the StorIO delete for one Var. It removes the VAR row whose VAR_ID equals the object's
 * var_id, whatever its other fields hold.
 */
package com.lorrozo.xunke.model.data.bean;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class VarStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Var> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Var object) {
        return DeleteQuery.builder()
                .table("VAR")
                .where("VAR_ID = ?")
                .whereArgs(object.var_id)
                .build();
    }
}
