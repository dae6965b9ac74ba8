/*
 * Writes and deletes CONTACT rows through StorIO SQLite and reports each outcome on RxBus under a
 * tag the caller supplies. Every instance makes its own SqlManager. Insert and update run on the
 * IO scheduler and post their results under the tag. The two deletes share one helper that builds
 * a where clause and delivers on the main thread; both broadcast on "contact_change". On failure,
 * update reports to the bus's error channel for the tag, and the deletes only log.
 */
package com.lorrozo.xunke.model.data;

import android.support.annotation.NonNull;
import android.util.Log;

import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.bean.Contact;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactManager {
	SqlManager sqlManager;

	public ContactManager() {
		sqlManager = new SqlManager();
	}

	public void insertContact(@NonNull String Tag, @NonNull List<Contact> contacts) {
		sqlManager.storIOSQLite
				.put()
				.objects(contacts)
				.prepare()
				.asRxObservable()
				.subscribeOn(Schedulers.io())
				.subscribe(
						(contactPutResults) -> {
							// The map pairs each contact with its own PutResult, so a listener can
							// tell which objects were inserted and which were updated.
							Map<Contact, PutResult> result = contactPutResults.results();
							RxBus.get().post(Tag, result);
						}, throwable -> {
							// Failures are logged and null is posted under the caller's tag, which the
							// listener takes as a failed insert.
							Log.e("throwable" + getClass().getName(), "错误");
							RxBus.get().post(Tag, null);
						}
				);
	}

	public void deleteContact(@NonNull String Tag, @NonNull String contactId) {
		Observable observable = _deleteContact("CONTACT_ID=?",contactId);
		observable.subscribe((deleteResult) -> {
					// Posting on the shared channel lets any contact-list listener refresh. The
					// caller's tag then gets the same result.
					RxBus.get().post("contact_change", deleteResult);
					RxBus.get().post(Tag, deleteResult);
				}, throwable -> {
					Log.e("throwable" + getClass().getName(), "错误");
				}
		);
	}

	public void deleteContactByCust(@NonNull String Tag,@NonNull String custId) {
		Observable observable = _deleteContact("CUST_ID=?",custId);
		observable.subscribe((deleteResult) -> {
					RxBus.get().post("contact_change",deleteResult);
				}, throwable -> {
					Log.e("throwable" + getClass().getName(), "错误");
				}
		);
	}

	public void updataContact(@NonNull String Tag, @NonNull Contact contact) {
		sqlManager.storIOSQLite
				.put()
				.object(contact)
				.prepare()
				.asRxObservable()
				.subscribeOn(Schedulers.io())
				.subscribe(
						(putResult) -> {
							RxBus.get().post(Tag, putResult);
						}, throwable -> {
							Log.e("throwable" + getClass().getName(), "错误");
							// Unlike insert, a failed update is sent as an error under the tag,
							// not as a null post.
							RxBus.get().error(Tag, throwable);
						}
				);
	}

	/**
	 * Each "?" in where is filled from args in order, so "CUST_ID=?" with "7" removes every
	 * contact of customer 7. The observable is cold: nothing is deleted until a caller subscribes.
	 */
	private Observable _deleteContact(String where,Object... args) {
		Observable<DeleteResult> observer = sqlManager.storIOSQLite
				.delete()
				.byQuery(DeleteQuery.builder()
						.table("CONTACT")
						.where(where)
						.whereArgs(args)
						.build())
				.prepare()
				.asRxObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		return observer;
	}
}
