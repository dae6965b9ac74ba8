/*
 * Stores imported contacts in a local SQLite table named "contact" and reads them back. The
 * constructor opens the database file "contact" at version 1, and onCreate builds the table with
 * id, name, mobile and a defaulted timestamp column. Each read method opens a readable database,
 * runs one query and closes its cursor, while insert and delContactData close the writable
 * database after their single statement.
 */
package com.garrato.contactbook.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrato.contactbook.contact.ContactInfo;

import java.util.ArrayList;

/** 联系人列表数据 */
public class ContactDBHelper extends SQLiteOpenHelper {

	/** 数据库版本号 */
	public final static int CONTACT_VERSION = 1;
	/** 查询字段列表 */
	private final static String[] COLUMNS = new String[] { "id", "mobile",
			"name" };

	public ContactDBHelper(Context context) {
		super(context, "contact", null, CONTACT_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both id and name must be unique, so a second row that repeats either one breaks a table
		// constraint.
		db.execSQL("create table contact"
				+ "(id bigint primary key,name varchar(20) unique"
				+ ",mobile varchar(20)"
				+ " ,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)");
	}

	/** 新增联系人 */
	public void insert(long id, String name, String mobile) {

		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("mobile", mobile);

		SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
		// SQLiteDatabase.insert returns -1 instead of throwing when a constraint fails; that
		// result is ignored here, so a duplicate id or name simply leaves the table unchanged.
		sqliteDatabase.insert("contact", null, values);
		sqliteDatabase.close();
	}

	/**
	 * 查询联系人信息 by 电话号码
	 */
	public ContactInfo findByMobile(String mobile) {
		ContactInfo contact = null;

		SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
		Cursor cur = sqliteDatabase.query("contact", COLUMNS,
				"mobile=?", new String[] { mobile }, null, null, null);
		// Only the first matching row is used; with no match the method returns null.
		if (cur != null && cur.moveToFirst()) {
			cur.getLong(0);
			String name = cur.getString(2);
			// The stored name is passed as both the first and the second constructor argument.
			contact = new ContactInfo(name, name, mobile);
		}

		if (cur != null) {
			cur.close();
		}

		return contact;
	}

	/** 查询联系人ID序列 */
	public ArrayList<Long> findContactIds() {
		ArrayList<Long> contactIds = new ArrayList<Long>();
		SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
		Cursor cur = sqliteDatabase.query("contact", COLUMNS, null, null,
				null, null, null);
		if (cur != null) {
			// On an empty table moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				long id = cur.getLong(0);
				cur.getString(2);
				contactIds.add(id);

				cur.moveToNext();
			}
		}

		if (cur != null) {
			cur.close();
		}

		return contactIds;
	}

	/** 列出所有联系人 */
	public ArrayList<ContactInfo> findContacts() {
		ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
		SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
		Cursor cur = sqliteDatabase.query("contact", COLUMNS, null, null,
				null, null, null);
		if (cur != null) {
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				// Index 2 is name and index 1 is mobile, following the COLUMNS order.
				ContactInfo temp = new ContactInfo(cur.getString(2),
						cur.getString(1));
				contacts.add(temp);
				cur.moveToNext();
			}
		}

		if (cur != null) {
			cur.close();
		}

		return contacts;
	}

	/** 获得联系人个数 */
	public long getContactCount() {
		long count = 0;
		SQLiteDatabase sqliteDatabase = this.getReadableDatabase();
		Cursor cur = sqliteDatabase.query("contact", new String[] { "id" },
				null, null, null, null, null);
		if (cur != null) {
			// The count comes from the number of rows in a query over every row, not from a COUNT
			// statement.
			count = cur.getCount();
		}

		if (cur != null) {
			cur.close();
		}

		return count;
	}
	
	/** 删除所有通讯录信息 */
	public void delContactData() {
		SQLiteDatabase sqliteDatabase = this.getWritableDatabase();
		sqliteDatabase.delete("contact", null, null);
		sqliteDatabase.close();
	}

	/**
	 * With no upgrade steps, raising CONTACT_VERSION leaves the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
