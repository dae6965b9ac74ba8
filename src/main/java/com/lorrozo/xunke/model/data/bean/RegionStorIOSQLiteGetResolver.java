/*
 * Builds a Region from the current cursor row, finding each column by its name.
 */
package com.lorrozo.xunke.model.data.bean;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class RegionStorIOSQLiteGetResolver extends DefaultGetResolver<Region> {

    @NonNull
    @Override
    public Region mapFromCursor(@NonNull Cursor cursor) {

        final Region object = new Region();


        // The three Integer columns are checked for NULL first, because getInt would return 0; a
        // NULL leaves the field null. The two name columns are copied directly, so a NULL replaces
        // the "" default.
        if(!cursor.isNull(cursor.getColumnIndex("REGION_ID"))) {
            object.region_id = cursor.getInt(cursor.getColumnIndex("REGION_ID"));
        }
        object.region_name = cursor.getString(cursor.getColumnIndex("REGION_NAME"));
        if(!cursor.isNull(cursor.getColumnIndex("REGION_LEVEL"))) {object.region_level = cursor.getInt(cursor.getColumnIndex("REGION_LEVEL"));}
        object.region_rel_name = cursor.getString(cursor.getColumnIndex("REGION_REL_NAME"));
        if(!cursor.isNull(cursor.getColumnIndex("PARENT_ID"))) {object.parent_id = cursor.getInt(cursor.getColumnIndex("PARENT_ID"));}


        return object;
    }
}
