/*
 * Receives per-contact import progress and the final count, both posted on the main thread.
 */
package com.garrato.contactbook.contact;

/** 本地联系人导入监听 */
public interface LocalContactImportListener {
	void onImportResult(int count);

	void onImportProgress(int imported, int total);
}
