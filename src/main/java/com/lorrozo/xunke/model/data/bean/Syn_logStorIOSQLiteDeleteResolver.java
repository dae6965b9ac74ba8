/*
 * Builds the StorIO delete for one Syn_log. It removes the SYN_LOG row whose LOG_ID equals the
 * object's log_id.
 */
package com.lorrozo.xunke.model.data.bean;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class Syn_logStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Syn_log> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Syn_log object) {
        // Only LOG_ID is matched, so the other fields of the object do not affect which row is
        // deleted.
        return DeleteQuery.builder()
                .table("SYN_LOG")
                .where("LOG_ID = ?")
                .whereArgs(object.log_id)
                .build();
    }
}
