/*
 * Sets up the app's local SQLite store and exposes it as one StorIOSQLite instance. The
 * constructor takes the application context and opens the database once through
 * MySqliteOpenHelper, so the helper can create or upgrade it. It then wraps that same helper with
 * type mappings for seven bean classes. Callers read and write through the public storIOSQLite
 * field.
 */
package com.lorrozo.xunke.model.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;
import com.lorrozo.xunke.model.ApplicationBase;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.ContactSQLiteTypeMapping;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.CustSQLiteTypeMapping;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.data.bean.RecordSQLiteTypeMapping;
import com.lorrozo.xunke.model.data.bean.Region;
import com.lorrozo.xunke.model.data.bean.RegionSQLiteTypeMapping;
import com.lorrozo.xunke.model.data.bean.Reminder;
import com.lorrozo.xunke.model.data.bean.ReminderSQLiteTypeMapping;
import com.lorrozo.xunke.model.data.bean.Syn_log;
import com.lorrozo.xunke.model.data.bean.Syn_logSQLiteTypeMapping;
import com.lorrozo.xunke.model.data.bean.Var;
import com.lorrozo.xunke.model.data.bean.VarSQLiteTypeMapping;

public class SqlManager {


    private String packageName = "";                //数据库所在包名路径
    private String dbPath = "";                        //数据库路径
    private String dbName = "zox_xunke.s3db";        //数据库名称
    /**
     * Built at the end of createDB. Each SqlManager instance builds its own store over its own
     * helper.
     */
    public StorIOSQLite storIOSQLite = null;
    MySqliteOpenHelper mySqliteOpenHelper = null;
    private Context mApp;

    public SqlManager() {
        mApp = ApplicationBase.getApplication();
        packageName = "xunke.zox.com.xunke";
        // Must run after mApp is set, because the helper is created with that context.
        createDB();
    }



    private void createDB() {
        try {

            // Schema version 3 is passed to the helper; raising it is what makes SQLiteOpenHelper
            // run onUpgrade on an existing database.
            mySqliteOpenHelper = new MySqliteOpenHelper(mApp, dbName, null, 3);
            // Opening a writable database forces creation or upgrade now. The handle is closed at
            // once because later access goes through the helper.
            SQLiteDatabase db = mySqliteOpenHelper.getWritableDatabase();
            if (db != null) {
                db.close();
            }

        } catch (Exception e) {
            // A failure here is only printed, so construction continues and storIOSQLite is still
            // built on the same helper.
            e.printStackTrace();
        }
        // Each mapping supplies the put, get and delete resolvers StorIO uses for that class, as
        // ContactSQLiteTypeMapping does for Contact.
        storIOSQLite = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(mySqliteOpenHelper)
                .addTypeMapping(Cust.class, new CustSQLiteTypeMapping())
                .addTypeMapping(Contact.class, new ContactSQLiteTypeMapping())
                .addTypeMapping(Record.class, new RecordSQLiteTypeMapping())
                .addTypeMapping(Reminder.class, new ReminderSQLiteTypeMapping())
                .addTypeMapping(Syn_log.class, new Syn_logSQLiteTypeMapping())
                .addTypeMapping(Var.class, new VarSQLiteTypeMapping())
                .addTypeMapping(Region.class, new RegionSQLiteTypeMapping())
                .build();
    }

}
