/*
 * Tells StorIO how to store a Contact: which table to insert into, which row to update and which
 * column values to write. DefaultPutResolver tries the update first and inserts when no row
 * changed, so the _id match decides between the two.
 */
package com.lorrozo.xunke.model.data.bean;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class ContactStorIOSQLitePutResolver extends DefaultPutResolver<Contact> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Contact object) {
        // An insert needs no where clause; the row's _id comes from the content values below.
        return InsertQuery.builder()
                .table("CONTACT")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Contact object) {
        // Matches the single row whose _id equals object.id.
        return UpdateQuery.builder()
                .table("CONTACT")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Contact object) {
        // Capacity 20 matches the twenty columns written. ClientId is left out, so it is never
        // stored.
        ContentValues contentValues = new ContentValues(20);


        contentValues.put("CONTACT_NAME", object.contact_name);
        contentValues.put("CUST_ID", object.cust_id);
        contentValues.put("CONTACT_MOBILE", object.contact_mobile);
        contentValues.put("CONTACT_FAX", object.contact_fax);
        contentValues.put("CONTACT_POSITION", object.contact_position);
        contentValues.put("CONTACT_TEL", object.contact_tel);
        contentValues.put("MARK", object.mark);
        contentValues.put("CONTACT_SEX", object.contact_sex);
        contentValues.put("CONTACT_ADDRESS", object.contact_address);
        contentValues.put("CONTACT_IMG", object.contact_img);
        contentValues.put("DELETE_FLAG", object.delete_flag);
        contentValues.put("CONTACT_DEPARTMENT", object.contact_department);
        contentValues.put("CONTACT_EMAIL", object.contact_email);
        contentValues.put("DELETE_TIME", object.delete_time);
        contentValues.put("CONTACT_ID", object.contact_id);
        contentValues.put("CONTACT_REMARK", object.contact_remark);

        // id is written too, so an update rewrites _id with the same value and an insert keeps an
        // id already set on the object.
        contentValues.put("_id", object.id);
        contentValues.put("CREATE_TIME", object.create_time);
        contentValues.put("CONTACT_NIKE", object.contact_nike);
        contentValues.put("CONTACT_QQ", object.contact_qq);

        return contentValues;
    }

}
