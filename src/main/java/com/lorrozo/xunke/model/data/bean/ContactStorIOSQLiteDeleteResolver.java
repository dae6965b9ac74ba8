/*
 * Deletes a Contact from CONTACT by matching _id against object.id. The object must carry its
 * stored id; other fields play no part.
 */
package com.lorrozo.xunke.model.data.bean;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class ContactStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Contact> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Contact object) {
        return DeleteQuery.builder()
                .table("CONTACT")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

}
