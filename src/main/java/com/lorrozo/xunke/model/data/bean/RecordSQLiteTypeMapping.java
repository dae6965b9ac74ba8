/*
 * Bundles the Record put, get and delete resolvers into one StorIO mapping, so RECORD rows convert
 * to and from Record objects.
 */
package com.lorrozo.xunke.model.data.bean;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class RecordSQLiteTypeMapping extends SQLiteTypeMapping<Record> {
    public RecordSQLiteTypeMapping() {
        super(
                new RecordStorIOSQLitePutResolver(),
                new RecordStorIOSQLiteGetResolver(),
                new RecordStorIOSQLiteDeleteResolver()
        );
    }
}
