/*
 * Turns the current VAR cursor row into a Var. The three string columns are copied as they are,
 * nulls included.
 */
package com.lorrozo.xunke.model.data.bean;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class VarStorIOSQLiteGetResolver extends DefaultGetResolver<Var> {

    @NonNull
    @Override
    public Var mapFromCursor(@NonNull Cursor cursor) {
        Var object = new Var();

        object.var_group = cursor.getString(cursor.getColumnIndex("VAR_GROUP"));

        object.var_code = cursor.getString(cursor.getColumnIndex("VAR_CODE"));

        object.var_name = cursor.getString(cursor.getColumnIndex("VAR_NAME"));

        // VAR_ID is read with getInt only when it is not NULL. A NULL id leaves var_id as new
        // Var() sets it.
        if (!cursor.isNull(cursor.getColumnIndex("VAR_ID"))) {
            object.var_id = cursor.getInt(cursor.getColumnIndex("VAR_ID"));
        }

        return object;
    }
}
