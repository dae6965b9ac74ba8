/*
 * Supplies StorIO with the queries and column values needed to save a Region into the region
 * table. Rows are matched on REGION_ID rather than on an _id column.
 */
package com.lorrozo.xunke.model.data.bean;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class RegionStorIOSQLitePutResolver extends DefaultPutResolver<Region> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Region object) {
        // Only the table is set. The values, including REGION_ID, come from mapToContentValues.
        return InsertQuery.builder()
                .table("region")
                .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Region object) {
        // Uses object.region_id as the key, so changing that field makes the update look for a
        // different row.
        return UpdateQuery.builder()
                .table("region")
                .where("REGION_ID = ?")
                .whereArgs(object.region_id)
                .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Region object) {
        // The capacity of 5 equals the five put calls below. A null Integer field is written as
        // SQL NULL.
        final ContentValues contentValues = new ContentValues(5);
        contentValues.put("REGION_ID", object.region_id);
        contentValues.put("REGION_NAME", object.region_name);
        contentValues.put("REGION_LEVEL", object.region_level);
        contentValues.put("REGION_REL_NAME", object.region_rel_name);
        contentValues.put("PARENT_ID", object.parent_id);

        return contentValues;
    }

}
