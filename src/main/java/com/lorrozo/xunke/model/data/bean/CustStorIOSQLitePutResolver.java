/*
 * Turns a Cust into the queries and column values StorIO needs to write it to the CUST table. The
 * base DefaultPutResolver calls the two query builders and mapToContentValues. Rows are matched on
 * the _id column, which holds object.id, and the same 28 values are written whether the row is
 * updated or inserted.
 */
package com.lorrozo.xunke.model.data.bean;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class CustStorIOSQLitePutResolver extends DefaultPutResolver<Cust> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Cust object) {
        // No where clause is needed for an insert, so only the table is set. The inserted columns
        // and their values all come from mapToContentValues.
        return InsertQuery.builder()
                .table("CUST")
                .build();
    }

    @NonNull
    @Override
    protected  UpdateQuery mapToUpdateQuery(@NonNull Cust object) {
        // Matches the row whose _id equals object.id. The same value is written under the _id key
        // in mapToContentValues, so the key column and the where argument agree.
        return UpdateQuery.builder()
                .table("CUST")
                .where("_id = ?")
                .whereArgs(object.id)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Cust object) {
        // The capacity of 28 equals the number of put calls below. Each key is a CUST column name,
        // but the field name does not always match its key: EmailStr fills EMAIL and
        // RegisterCapitalStr fills REGISTER_CApITAL. A null field is stored as SQL NULL.
        final ContentValues contentValues = new ContentValues(28);
        contentValues.put("CUST_ID", object.cust_id);
        contentValues.put("CURR_STEP", object.curr_step);
        contentValues.put("CUST_PHONE", object.cust_phone);
        contentValues.put("CUST_LEGAL", object.cust_legal);
        contentValues.put("CUST_MAINPRODUCT", object.cust_mainproduct);
        contentValues.put("USER_ID", object.user_id);
        contentValues.put("CUST_WEBSITE", object.cust_website);
        contentValues.put("CUST_ADDRESS", object.cust_address);
        contentValues.put("EMAIL", object.EmailStr);
        contentValues.put("CUST_LEVEL", object.cust_level);
        contentValues.put("REGISTER_CApITAL", object.RegisterCapitalStr);
        contentValues.put("CUST_INTRODUCTION", object.cust_introduction);
        contentValues.put("CUST_INTENSTION", object.cust_intenstion);
        contentValues.put("DELETE_TIME", object.delete_time);
        contentValues.put("CUST_LONGITUDE", object.cust_longitude);
        contentValues.put("CREATE_TIME", object.create_time);
        contentValues.put("CUST_FAX", object.cust_fax);
        contentValues.put("STEP_CHANGE_TIME", object.step_change_time);
        contentValues.put("CUST_LATITUDE", object.cust_latitude);
        contentValues.put("REGIST_TIME", object.regist_time);
        contentValues.put("MARK", object.mark);
        contentValues.put("CUST_INDUSTRY", object.cust_industry);
        contentValues.put("DELETE_FLAG", object.delete_flag);
        contentValues.put("CUST_ERROR_TYPE", object.cust_error_type);
        contentValues.put("_id", object.id);
        contentValues.put("CUST_REGION", object.cust_region);
        contentValues.put("CUST_REMARKS", object.cust_remarks);
        contentValues.put("CUST_NAME", object.cust_name);
        return contentValues;
    }

}
