/*
 * Bundles the put, get and delete resolvers for Cust into the one StorIO mapping registered for
 * that type.
 */
package com.lorrozo.xunke.model.data.bean;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class CustSQLiteTypeMapping extends SQLiteTypeMapping<Cust> {
    public CustSQLiteTypeMapping() {
        super(new CustStorIOSQLitePutResolver(),
                new CustStorIOSQLiteGetResolver(),
                new CustStorIOSQLiteDeleteResolver());
    }
}
