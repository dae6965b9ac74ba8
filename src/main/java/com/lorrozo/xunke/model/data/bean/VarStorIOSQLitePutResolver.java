/*
 * Writes a Var to the VAR table through StorIO's default put. That put first runs the update
 * matched on VAR_ID. It inserts a new row only when that update changes nothing, and both steps
 * write the same four columns.
 */
package com.lorrozo.xunke.model.data.bean;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class VarStorIOSQLitePutResolver extends DefaultPutResolver<Var> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Var object) {
        return InsertQuery.builder()
                .table("VAR")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Var object) {
        // A row is found only by var_id. Changing group, code or name on an object with an
        // existing id rewrites that row.
        return UpdateQuery.builder()
                .table("VAR")
                .where("VAR_ID = ?")
                .whereArgs(object.var_id)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Var object) {
        // The capacity of 4 matches the four columns put below.
        ContentValues contentValues = new ContentValues(4);

        contentValues.put("VAR_GROUP", object.var_group);

        contentValues.put("VAR_CODE", object.var_code);

        contentValues.put("VAR_NAME", object.var_name);

        contentValues.put("VAR_ID", object.var_id);

        return contentValues;
    }
}
