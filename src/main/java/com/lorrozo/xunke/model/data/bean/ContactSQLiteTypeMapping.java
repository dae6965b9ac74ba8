/*
 * Bundles the Contact put, get and delete resolvers so SqlManager can register all three for
 * Contact in one call.
 */
package com.lorrozo.xunke.model.data.bean;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class ContactSQLiteTypeMapping extends SQLiteTypeMapping<Contact> {

    public ContactSQLiteTypeMapping() {
        super(new ContactStorIOSQLitePutResolver(), new ContactStorIOSQLiteGetResolver(), new ContactStorIOSQLiteDeleteResolver());
    }
}
