/*
 * Receives per-id delete progress and the total rows deleted, both on the main thread.
 */
package com.garrato.contactbook.contact;

/** 本地联系人删除监听 */
public interface LocalContactRemoveListener {
	void onDeleteResult(int count);

	void onDeleteProgress(int current, int total);
}
