/*
 * Writes contacts into the device address book through ContentResolver and records each raw
 * contact id it creates, with name and mobile, in ContactDBHelper; later lookups and bulk deletes
 * then touch only those records. Bulk import and clear each run on a new thread and post progress
 * and results to the main thread through mHandler. Each posted callback goes to whichever listener
 * is set when it runs. addContact runs on the calling thread and marks the ContactInfo as
 * imported.
 */
package com.garrato.contactbook.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.garrato.contactbook.db.ContactDBHelper;

import java.util.ArrayList;

/** 本地通讯录管理：导入的联系人记录在 ContactDBHelper 中 */
public class LocalContactManager {

	private static LocalContactManager sInstance = null;

	private Context mContext;
	private ContactDBHelper mDBHelper;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private LocalContactImportListener mImportListener = null;
	private LocalContactRemoveListener mRemoveListener = null;

	private LocalContactManager(Context context) {
		mContext = context;
		mDBHelper = new ContactDBHelper(context);
	}

	/**
	 * Keeps the application context, so the shared instance does not hold the caller's Activity.
	 * The first caller creates the instance and later contexts are ignored.
	 */
	public static LocalContactManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LocalContactManager(context.getApplicationContext());
		}
		return sInstance;
	}

	public void setLocalContactImportListener(LocalContactImportListener listener) {
		mImportListener = listener;
	}

	public void setLocalContactRemoveListener(LocalContactRemoveListener listener) {
		mRemoveListener = listener;
	}

	/** 批量导入（后台线程，进度与结果在主线程回调） */
	public void importContacts(ArrayList<ContactInfo> contacts) {
		// Already-imported contacts are filtered out on the calling thread before the worker
		// starts, so total counts only new ones. An empty input still posts a result of 0.
		final ArrayList<ContactInfo> list = new ArrayList<ContactInfo>();
		for (ContactInfo contact : contacts) {
			if (!contact.isImported()) {
				list.add(contact);
			}
		}
		new Thread() {
			public void run() {
				final int total = list.size();
				int count = 0;
				for (ContactInfo contact : list) {
					addContact(contact);
					// Copied into a final local so that each posted Runnable keeps its own value.
					// With 3 new contacts the listener sees 1/3, 2/3 and 3/3, then a result of 3.
					final int imported = ++count;
					mHandler.post(new Runnable() {
						public void run() {
							if (mImportListener != null) {
								mImportListener.onImportProgress(imported, total);
							}
						}
					});
				}
				final int result = count;
				mHandler.post(new Runnable() {
					public void run() {
						if (mImportListener != null) {
							mImportListener.onImportResult(result);
						}
					}
				});
			}
		}.start();
	}

	/** 添加一个联系人到通讯录 */
	public void addContact(ContactInfo contact) {
		ContentResolver resolver = mContext.getContentResolver();
		ContentValues values = new ContentValues();
		values.putNull(RawContacts.ACCOUNT_TYPE);
		values.putNull(RawContacts.ACCOUNT_NAME);
		// The raw contact is created with null account type and name. The id parsed from the
		// returned URI links every data row inserted below.
		long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, values));

		insertData(resolver, id, StructuredName.CONTENT_ITEM_TYPE,
				StructuredName.DISPLAY_NAME, contact.getNickname(), null, 0);
		insertData(resolver, id, Phone.CONTENT_ITEM_TYPE,
				Phone.NUMBER, contact.getMobile(), Phone.TYPE, Phone.TYPE_MOBILE);
		insertData(resolver, id, Phone.CONTENT_ITEM_TYPE,
				Phone.NUMBER, contact.getPhone(), Phone.TYPE, Phone.TYPE_WORK);
		// The organization row is built here rather than through insertData because it carries two
		// values and a type. It is inserted even when company and position are empty.
		values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, id);
		values.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
		values.put(Organization.COMPANY, contact.getCompany());
		values.put(Organization.TITLE, contact.getPosition());
		values.put(Organization.TYPE, Organization.TYPE_WORK);
		resolver.insert(Data.CONTENT_URI, values);
		insertData(resolver, id, StructuredPostal.CONTENT_ITEM_TYPE,
				StructuredPostal.FORMATTED_ADDRESS, contact.getAddress(),
				StructuredPostal.TYPE, StructuredPostal.TYPE_WORK);

		// clearContacts and findByContactName rely on this record of id, name and mobile. Setting
		// imported makes importContacts skip this object next time.
		mDBHelper.insert(id, contact.getNickname(), contact.getMobile());
		contact.imported = true;
	}

	private void insertData(ContentResolver resolver, long id, String mimeType,
			String key, String value, String typeKey, int type) {
		// A null or empty value adds no row. A null typeKey leaves out the type column, as for the
		// name row.
		if (value == null || value.length() == 0) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, id);
		values.put(Data.MIMETYPE, mimeType);
		values.put(key, value);
		if (typeKey != null) {
			values.put(typeKey, type);
		}
		resolver.insert(Data.CONTENT_URI, values);
	}

	/** 按联系人姓名查找已导入的联系人 */
	public ContactInfo findByContactName(String name) {
		// Scans every recorded contact in order and returns the first whose nickname equals name
		// exactly, otherwise null. A null name never matches.
		for (ContactInfo contact : mDBHelper.findContacts()) {
			if (contact.getNickname() != null && contact.getNickname().equals(name)) {
				return contact;
			}
		}
		return null;
	}

	public long getContactCount() {
		return mDBHelper.getContactCount();
	}

	/** 删除所有导入的联系人（后台线程，进度与结果在主线程回调） */
	public void clearContacts() {
		new Thread() {
			public void run() {
				ContentResolver resolver = mContext.getContentResolver();
				ArrayList<Long> ids = mDBHelper.findContactIds();
				final int total = ids.size();
				int count = 0;
				for (int i = 0; i < total; i++) {
					// delete returns the number of rows removed, so count can be lower than total
					// if some contacts are already gone. Progress still advances by one for each
					// id.
					count += resolver.delete(ContentUris.withAppendedId(
							RawContacts.CONTENT_URI, ids.get(i)), null, null);
					final int current = i + 1;
					mHandler.post(new Runnable() {
						public void run() {
							if (mRemoveListener != null) {
								mRemoveListener.onDeleteProgress(current, total);
							}
						}
					});
				}
				// The local records are cleared after the loop, however many deletes removed rows.
				mDBHelper.delContactData();
				final int result = count;
				mHandler.post(new Runnable() {
					public void run() {
						if (mRemoveListener != null) {
							mRemoveListener.onDeleteResult(result);
						}
					}
				});
			}
		}.start();
	}
}
