/*
 * Writes a Syn_log to SYN_LOG through StorIO's default put. That put first runs an update matched
 * on LOG_ID. If no row changes, it inserts using the same ContentValues.
 */
package com.lorrozo.xunke.model.data.bean;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class Syn_logStorIOSQLitePutResolver extends DefaultPutResolver<Syn_log> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Syn_log object) {
        return InsertQuery.builder()
                .table("SYN_LOG")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Syn_log object) {
        // The row is matched only by log_id. An existing row with the same LOG_ID is overwritten
        // rather than duplicated.
        return UpdateQuery.builder()
                .table("SYN_LOG")
                .where("LOG_ID = ?")
                .whereArgs(object.log_id)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Syn_log object) {
        // The capacity of 6 matches the six columns put below.
        ContentValues contentValues = new ContentValues(6);

        contentValues.put("ACTION", object.action);

        contentValues.put("PK_ID", object.pk_id);

        contentValues.put("USER_ID", object.user_id);

        contentValues.put("TABLE_TYPE", object.table_type);

        contentValues.put("CREATE_TIME", object.create_time);

        // LOG_ID is written as well, so an insert keeps the object's own log_id.
        contentValues.put("LOG_ID", object.log_id);

        return contentValues;
    }
}
