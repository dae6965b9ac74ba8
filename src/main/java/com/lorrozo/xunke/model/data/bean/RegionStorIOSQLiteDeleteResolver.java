/*
 * Builds the delete for a Region. It removes the region row whose REGION_ID equals
 * object.region_id, the same key the put resolver's update matches on.
 */
package com.lorrozo.xunke.model.data.bean;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class RegionStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Region> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Region object) {
        return DeleteQuery.builder()
                .table("region")
                .where("REGION_ID = ?")
                .whereArgs(object.region_id)
                .build();
    }
}
