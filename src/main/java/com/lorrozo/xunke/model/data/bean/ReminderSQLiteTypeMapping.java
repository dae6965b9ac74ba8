/*
 * Bundles the Reminder put, get and delete resolvers into one StorIO mapping, so Reminder objects
 * can be saved, loaded and deleted.
 */
package com.lorrozo.xunke.model.data.bean;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class ReminderSQLiteTypeMapping extends SQLiteTypeMapping<Reminder> {
    public ReminderSQLiteTypeMapping() {
        super(
                new ReminderStorIOSQLitePutResolver(),
                new ReminderStorIOSQLiteGetResolver(),
                new ReminderStorIOSQLiteDeleteResolver()
        );
    }
}
