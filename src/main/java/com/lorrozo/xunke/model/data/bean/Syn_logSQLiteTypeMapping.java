/*
 * Bundles the SYN_LOG put, get and delete resolvers so that StorIO can store, read and delete
 * Syn_log objects.
 */
package com.lorrozo.xunke.model.data.bean;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class Syn_logSQLiteTypeMapping extends SQLiteTypeMapping<Syn_log> {

    public Syn_logSQLiteTypeMapping() {
        super(new Syn_logStorIOSQLitePutResolver(),
                new Syn_logStorIOSQLiteGetResolver(),
                new Syn_logStorIOSQLiteDeleteResolver());
    }
}
