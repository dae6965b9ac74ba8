/*
 * Serves contacts-provider URIs from an in-memory SQLite database with a raw_contacts table and a
 * data table whose rows point back to a raw contact through raw_contact_id. onCreate builds the
 * database and both tables, so it has to run before any query, insert or delete. Most URIs pick a
 * table by their first path segment. The contacts filter URI instead becomes a subquery of the ids
 * of raw contacts whose name row matches its last segment, and the phone URI joins each phone row
 * to its contact's name row. Deletes also remove data rows left without a raw contact, and names()
 * lets tests read the stored names back.
 */
package com.lorrozo.xunke;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** The phone book for the tests (Robolectric has no contacts provider): raw contacts and their data rows. */
public class PhoneBook extends ContentProvider {
    /**
     * Shared by every method; it stays null until onCreate runs.
     */
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path opens a database that lives only in memory, so each provider instance starts
        // empty and keeps nothing after it is gone.
        db = SQLiteDatabase.create(null);
        StringBuilder cols = new StringBuilder();
        // Builds ", data1, data2 … , data15", so the data table gets fifteen untyped data columns
        // after mimetype.
        for (int i = 1; i <= 15; i++) cols.append(", data").append(i);
        db.execSQL("create table raw_contacts (_id integer primary key autoincrement, account_name, account_type)");
        db.execSQL("create table data (_id integer primary key autoincrement, raw_contact_id integer, mimetype" + cols + ")");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Default case: a URI such as …/raw_contacts or …/data queries the table of the same name.
        String table = uri.getPathSegments().get(0);
        if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_FILTER_URI.toString())) {
            // Doubling each quote keeps the name inside the SQL literal, e.g. O'Hara becomes
            // O''Hara; the subquery yields only an _id column per matching raw contact.
            table = "(select raw_contact_id as _id from data where mimetype = 'vnd.android.cursor.item/name' and data1 = '"
                    + uri.getLastPathSegment().replace("'", "''") + "')";
        } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
            // The left join keeps phone rows whose contact has no name row, with display_name null
            // for them; projection and selection then apply to the joined columns.
            table = "(select p.*, n.data1 as display_name from data p left join data n on n.raw_contact_id = p.raw_contact_id"
                    + " and n.mimetype = 'vnd.android.cursor.item/name' where p.mimetype = 'vnd.android.cursor.item/phone_v2')";
        }
        // The selection and its args filter whichever table or subquery was chosen; no grouping or
        // limit is applied.
        return db.query(table, projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts into the table named by the first segment and appends the new row id, e.g.
        // …/raw_contacts becomes …/raw_contacts/7; "_id" as the null-column hack lets an empty
        // ContentValues still insert a row.
        return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), "_id", values));
    }

    /** By id (raw_contacts/<id>) or by selection; a raw contact's data rows go with it. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // More than one path segment means raw_contacts/<id> and the id alone decides; otherwise
        // the caller's selection runs against raw_contacts.
        int n = uri.getPathSegments().size() > 1
                ? db.delete("raw_contacts", "_id = ?", new String[]{uri.getLastPathSegment()})
                : db.delete("raw_contacts", selection, args);
        // Runs after either branch and drops every data row whose raw contact no longer exists;
        // these rows are not counted in the returned n.
        db.delete("data", "raw_contact_id not in (select _id from raw_contacts)", null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Changes nothing and reports zero rows updated.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /**
     * Returns the data1 value of every name row, sorted, across all raw contacts.
     */
    public List<String> names() {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("select data1 from data where mimetype = 'vnd.android.cursor.item/name' order by data1", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }
}
