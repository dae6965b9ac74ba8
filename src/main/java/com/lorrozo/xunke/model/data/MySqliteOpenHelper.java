/*
 * Builds the app's local SQLite schema the first time the database file is opened. onCreate runs
 * one CREATE TABLE per table for seven tables, then fills VAR and REGION by running the statements
 * in two asset files line by line through doDefautSql. The constructor stores the context because
 * that loader needs it to reach the assets. onUpgrade is empty, so raising the version number
 * leaves an installed database's tables as they were.
 */
package com.lorrozo.xunke.model.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Description: 数据库
 */

public class MySqliteOpenHelper extends SQLiteOpenHelper {
    /**
     * Read by doDefautSql to open asset files, so it must be set before onCreate runs; the
     * constructor does this.
     */
    Context mContext = null;
    String dbName = "";
    int dbVersion = 0;

    public MySqliteOpenHelper(@NonNull Context context, @NonNull String name, SQLiteDatabase.CursorFactory factory, @NonNull int version) {
        super(context, name, factory, version);
        mContext = context;
        dbName = name;
        dbVersion = version;
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase sqLiteDatabase) {
        //新建表
        createCust(sqLiteDatabase);
        createContact(sqLiteDatabase);
        createRecord(sqLiteDatabase);
        createRegion(sqLiteDatabase);
        createReminder(sqLiteDatabase);
        createSynLog(sqLiteDatabase);
        // All tables exist before the two asset scripts below run, so those scripts' statements
        // can refer to any of them.
        createVar(sqLiteDatabase);
        //插入固定数据词汇
        doDefautSql("VAR.sql", sqLiteDatabase);
        //插入固定数据省市区
        doDefautSql("REGION.sql", sqLiteDatabase);
    }

    /**
     * Android calls this when the constructor's version is higher than the stored one; because it
     * does nothing, edits to the CREATE statements only reach freshly created databases.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //当数据库表结构变化时需要更新数据库
    }

    /**
     * 加载初始数据的方法
     */
    private void doDefautSql(@NonNull String name, @NonNull SQLiteDatabase db) {
        // Declared outside the try so the finally block can close it whether reading succeeds or
        // fails.
        InputStream in = null;
        try {
            in = mContext.getAssets().open(name);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            String sqlUpdate;
            // Each line is passed to execSQL on its own, and execSQL runs a single statement, so
            // every statement in the asset must fit on one line.
            for (; ; ) {
                sqlUpdate = bufferedReader.readLine();
                if (sqlUpdate == null) {
                    break;
                }
                // Blank lines are skipped; any other line that is not valid SQL throws
                // SQLException, which the IOException handler below does not catch, so it leaves
                // onCreate.
                if (!TextUtils.isEmpty(sqlUpdate)) {
                    db.execSQL(sqlUpdate);
                }
            }

        } catch (IOException e) {
            // A missing or unreadable asset is only printed, and onCreate still finishes; lines
            // executed before the failure stay applied.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 创建联系人表的方法
     */
    private void createContact(@NonNull SQLiteDatabase db) {
        // DELETE_FLAG defaults to 1 when an insert omits it; CUST_ID is required and matches the
        // CUST table's column of that name.
        db.execSQL("CREATE TABLE \"CONTACT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CONTACT_ID\" TEXT NOT NULL ,\"CONTACT_NAME\" TEXT,\"CONTACT_SEX\" TEXT,\"CONTACT_DEPARTMENT\" TEXT,\"CONTACT_POSITION\" TEXT,\"CONTACT_TEL\" TEXT,\"CONTACT_MOBILE\" TEXT,\"CONTACT_EMAIL\" TEXT,\"CONTACT_FAX\" TEXT,\"CONTACT_QQ\" TEXT,\"CONTACT_ADDRESS\" TEXT,\"CONTACT_NIKE\" TEXT,\"CONTACT_REMARK\" TEXT,\"MARK\" TEXT,\"CONTACT_IMG\" TEXT,\"DELETE_FLAG\" INTEGER  DEFAULT (1),\"DELETE_TIME\" TEXT,\"CREATE_TIME\" TEXT,\"CUST_ID\" TEXT NOT NULL );");
    }

    /**
     * 创建客户表的方法
     */
    private void createCust(@NonNull SQLiteDatabase db) {
        // STEP_CHANGE_TIME is declared LONG, which SQLite gives NUMERIC affinity, unlike the
        // INTEGER columns here.
        db.execSQL("CREATE TABLE \"CUST\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CUST_ID\" TEXT NOT NULL ,\"USER_ID\" TEXT NOT NULL ,\"CUST_NAME\" TEXT,\"CUST_FAX\" TEXT,\"CUST_PHONE\" TEXT,\"CUST_REGION\" TEXT,\"CUST_ADDRESS\" TEXT,\"CUST_LONGITUDE\" TEXT,\"CUST_LATITUDE\" TEXT,\"CUST_WEBSITE\" TEXT,\"CUST_LEVEL\" TEXT,\"CUST_INDUSTRY\" TEXT,\"REGISTER_CApITAL\" TEXT,\"EMAIL\" TEXT,\"CUST_LEGAL\" TEXT,\"CUST_MAINPRODUCT\" TEXT,\"CUST_INTRODUCTION\" TEXT,\"CUST_REMARKS\" TEXT,\"MARK\" TEXT,\"DELETE_FLAG\" INTEGER  DEFAULT (1),\"DELETE_TIME\" TEXT,\"CREATE_TIME\" TEXT,\"REGIST_TIME\" TEXT,\"CURR_STEP\" TEXT,\"CUST_INTENSTION\" INTEGER DEFAULT (1),\"CUST_ERROR_TYPE\" TEXT,\"STEP_CHANGE_TIME\" LONG);");
    }

    /**
     * 创建跟进记录表的方法
     */
    private void createRecord(@NonNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE \"RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"RECORD_ID\" TEXT NOT NULL ,\"RECORD_TYPE\" TEXT,\"RECORD_VALUE\" TEXT,\"RECORD_LOC\" TEXT,\"MARK\" TEXT,\"DELETE_FLAG\" INTEGER  DEFAULT (1),\"DELETE_TIME\" TEXT,\"CREATE_TIME\" TEXT,\"CUST_ID\" TEXT NOT NULL );");

    }

    /**
     * 创建省份表的方法
     */
    private void createRegion(@NonNull SQLiteDatabase db) {
        // No primary key or unique constraint, so SQLite accepts duplicate REGION_ID rows if the
        // same inserts run twice.
        db.execSQL("CREATE TABLE \"REGION\" (\"REGION_ID\" INTEGER,\"REGION_LEVEL\" INTEGER,\"PARENT_ID\" INTEGER,\"REGION_NAME\" TEXT,\"REGION_REL_NAME\" TEXT);");

    }

    /**
     * 创建提醒表的方法
     */
    private void createReminder(@NonNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE \"REMINDER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMINDER_ID\" TEXT NOT NULL ,\"USER_ID\" TEXT,\"CUST_NAME\" TEXT,\"CUST_ID\" TEXT,\"REMINDER_TEXT\" TEXT,\"REMINDER_TIME\" TEXT,\"CREATE_TIME\" TEXT,\"REMINDER_ADVANCE\" INTEGER,\"REMINDER_STATE\" INTEGER,\"REMINDER_NUMBER\" INTEGER,\"MARK\" TEXT);");

    }

    /**
     * 创建同步表的方法
     */
    private void createSynLog(@NonNull SQLiteDatabase db) {
        // LOG_ID uses AUTOINCREMENT, so SQLite never reuses an id even after rows are deleted.
        db.execSQL("CREATE TABLE \"SYN_LOG\" (\"LOG_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TABLE_TYPE\" INTEGER,\"PK_ID\" TEXT,\"USER_ID\" TEXT,\"ACTION\" TEXT,\"CREATE_TIME\" TEXT);");

    }

    /**
     * 创建词汇表的方法
     */
    private void createVar(@NonNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE \"VAR\" (\"VAR_ID\" INTEGER,\"VAR_GROUP\" TEXT,\"VAR_CODE\" TEXT,\"VAR_NAME\" TEXT);");

    }
}
