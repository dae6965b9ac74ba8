/*
 * Bundles the VAR put, get and delete resolvers so that StorIO can store, read and delete Var
 * objects.
 */
package com.lorrozo.xunke.model.data.bean;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class VarSQLiteTypeMapping extends SQLiteTypeMapping<Var> {

    public VarSQLiteTypeMapping() {
        super(new VarStorIOSQLitePutResolver(),
                new VarStorIOSQLiteGetResolver(),
                new VarStorIOSQLiteDeleteResolver());
    }
}
