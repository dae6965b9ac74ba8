/*
 * Builds a Cust from the current cursor row over CUST, one column at a time. It starts from a new
 * Cust, so fields without a column keep their defaults. Each numeric column is copied only when
 * not NULL, so delete_flag and cust_intenstion stay 1, step_change_time stays 0L and id stays
 * null. Text columns are copied as given, so a NULL there replaces the field's "" default with
 * null.
 */
package com.lorrozo.xunke.model.data.bean;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class CustStorIOSQLiteGetResolver extends DefaultGetResolver<Cust> {

    @NonNull
    @Override
    public Cust mapFromCursor(@NonNull Cursor cursor) {
        // Fields with no column (ClientId, Contacts, Records, belowContact, belowRecord,
        // recordCount and the UI flags) keep the defaults set here.
        Cust object = new Cust();

        // The query must select every column read below, since getColumnIndex gives -1 for a
        // column that is not in the cursor.
        object.cust_id = cursor.getString(cursor.getColumnIndex("CUST_ID"));
        object.curr_step = cursor.getString(cursor.getColumnIndex("CURR_STEP"));
        object.cust_phone = cursor.getString(cursor.getColumnIndex("CUST_PHONE"));
        object.cust_legal = cursor.getString(cursor.getColumnIndex("CUST_LEGAL"));
        object.cust_mainproduct = cursor.getString(cursor.getColumnIndex("CUST_MAINPRODUCT"));
        object.user_id = cursor.getString(cursor.getColumnIndex("USER_ID"));
        object.cust_website = cursor.getString(cursor.getColumnIndex("CUST_WEBSITE"));
        object.cust_address = cursor.getString(cursor.getColumnIndex("CUST_ADDRESS"));
        object.EmailStr = cursor.getString(cursor.getColumnIndex("EMAIL"));
        object.cust_level = cursor.getString(cursor.getColumnIndex("CUST_LEVEL"));
        // Column name spelled exactly as in Cust's annotation, mixed case included.
        object.RegisterCapitalStr = cursor.getString(cursor.getColumnIndex("REGISTER_CApITAL"));
        object.cust_introduction = cursor.getString(cursor.getColumnIndex("CUST_INTRODUCTION"));
        // The isNull check keeps the default 1, where getInt would return 0 for a NULL value.
        if (!cursor.isNull(cursor.getColumnIndex("CUST_INTENSTION"))) {
            object.cust_intenstion = cursor.getInt(cursor.getColumnIndex("CUST_INTENSTION"));
        }

        object.delete_time = cursor.getString(cursor.getColumnIndex("DELETE_TIME"));
        object.cust_longitude = cursor.getString(cursor.getColumnIndex("CUST_LONGITUDE"));
        // Assigned directly, so the seconds-to-milliseconds step in setCreate_time is not applied
        // to stored values.
        object.create_time = cursor.getString(cursor.getColumnIndex("CREATE_TIME"));
        object.cust_fax = cursor.getString(cursor.getColumnIndex("CUST_FAX"));
        if (!cursor.isNull(cursor.getColumnIndex("STEP_CHANGE_TIME"))) {
            object.step_change_time = cursor.getLong(cursor.getColumnIndex("STEP_CHANGE_TIME"));
        }

        object.cust_latitude = cursor.getString(cursor.getColumnIndex("CUST_LATITUDE"));
        object.regist_time = cursor.getString(cursor.getColumnIndex("REGIST_TIME"));
        object.mark = cursor.getString(cursor.getColumnIndex("MARK"));
        object.cust_industry = cursor.getString(cursor.getColumnIndex("CUST_INDUSTRY"));
        if (!cursor.isNull(cursor.getColumnIndex("DELETE_FLAG"))) {
            object.delete_flag = cursor.getInt(cursor.getColumnIndex("DELETE_FLAG"));
        }

        object.cust_error_type = cursor.getString(cursor.getColumnIndex("CUST_ERROR_TYPE"));
        // With a NULL _id the object keeps a null id, which the delete resolver would then pass as
        // its argument.
        if (!cursor.isNull(cursor.getColumnIndex("_id"))) {
            object.id = cursor.getLong(cursor.getColumnIndex("_id"));
        }

        object.cust_region = cursor.getString(cursor.getColumnIndex("CUST_REGION"));
        // Assigned directly rather than through setCust_remarks, so the JSON is not parsed here;
        // capital and email come from their own columns.
        object.cust_remarks = cursor.getString(cursor.getColumnIndex("CUST_REMARKS"));
        object.cust_name = cursor.getString(cursor.getColumnIndex("CUST_NAME"));
        return object;
    }
}
