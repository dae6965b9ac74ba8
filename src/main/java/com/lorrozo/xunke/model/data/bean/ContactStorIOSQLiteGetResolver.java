/*
 * Turns the current cursor row into a Contact by reading each of the twenty CONTACT columns by
 * name. Every column must be in the query's projection, since getColumnIndex returns -1 for an
 * absent one. Text columns are copied as read, so a NULL replaces the empty-string defaults with
 * null. ClientId is never read and keeps the value from its initializer.
 */
package com.lorrozo.xunke.model.data.bean;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class ContactStorIOSQLiteGetResolver extends DefaultGetResolver<Contact> {

    @NonNull
    @Override
    public Contact mapFromCursor(@NonNull Cursor cursor) {
        Contact object = new Contact();


        object.contact_name = cursor.getString(cursor.getColumnIndex("CONTACT_NAME"));
        object.cust_id = cursor.getString(cursor.getColumnIndex("CUST_ID"));
        object.contact_mobile = cursor.getString(cursor.getColumnIndex("CONTACT_MOBILE"));
        object.contact_fax = cursor.getString(cursor.getColumnIndex("CONTACT_FAX"));
        object.contact_position = cursor.getString(cursor.getColumnIndex("CONTACT_POSITION"));
        object.contact_tel = cursor.getString(cursor.getColumnIndex("CONTACT_TEL"));
        object.mark = cursor.getString(cursor.getColumnIndex("MARK"));
        object.contact_sex = cursor.getString(cursor.getColumnIndex("CONTACT_SEX"));
        object.contact_address = cursor.getString(cursor.getColumnIndex("CONTACT_ADDRESS"));
        object.contact_img = cursor.getString(cursor.getColumnIndex("CONTACT_IMG"));


        // Checked for NULL so the field keeps its default of 1 rather than a number read from a
        // NULL cell.
        if (!cursor.isNull(cursor.getColumnIndex("DELETE_FLAG"))) {
            object.delete_flag = cursor.getInt(cursor.getColumnIndex("DELETE_FLAG"));
        }


        object.contact_department = cursor.getString(cursor.getColumnIndex("CONTACT_DEPARTMENT"));
        object.contact_email = cursor.getString(cursor.getColumnIndex("CONTACT_EMAIL"));
        object.delete_time = cursor.getString(cursor.getColumnIndex("DELETE_TIME"));
        object.contact_id = cursor.getString(cursor.getColumnIndex("CONTACT_ID"));
        object.contact_remark = cursor.getString(cursor.getColumnIndex("CONTACT_REMARK"));


        // Likewise _id is only read when present, leaving id null otherwise.
        if (!cursor.isNull(cursor.getColumnIndex("_id"))) {
            object.id = cursor.getLong(cursor.getColumnIndex("_id"));
        }


        object.create_time = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
        object.contact_nike = cursor.getString(cursor.getColumnIndex("CONTACT_NIKE"));
        object.contact_qq = cursor.getString(cursor.getColumnIndex("CONTACT_QQ"));


        return object;
    }


}
