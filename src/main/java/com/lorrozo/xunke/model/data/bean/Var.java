/*
 * Maps one row of the VAR table for StorIO: VAR_ID is the key column, and the three text columns
 * start as empty strings rather than null.
 */
package com.lorrozo.xunke.model.data.bean;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;

/**
 * 行业等字典项, VAR 表
 */
@StorIOSQLiteType(table = "VAR")
public class Var {
    @StorIOSQLiteColumn(key = true, name = "VAR_ID")
    public int var_id;
    @StorIOSQLiteColumn(name = "VAR_GROUP")
    public String var_group = "";
    @StorIOSQLiteColumn(name = "VAR_CODE")
    public String var_code = "";
    @StorIOSQLiteColumn(name = "VAR_NAME")
    public String var_name = "";

    public Var() {
    }
}
