/*
 * Bundles the Region put, get and delete resolvers into one StorIO mapping, so region rows convert
 * to and from Region objects.
 */
package com.lorrozo.xunke.model.data.bean;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class RegionSQLiteTypeMapping extends SQLiteTypeMapping<Region> {
    public RegionSQLiteTypeMapping() {
        super(
                new RegionStorIOSQLitePutResolver(),
                new RegionStorIOSQLiteGetResolver(),
                new RegionStorIOSQLiteDeleteResolver()
        );
    }
}
