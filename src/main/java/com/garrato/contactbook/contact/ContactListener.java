/*
 * Callback that receives one page of network query results on the main thread.
 */
package com.garrato.contactbook.contact;

/** 联系人查询监听 */
public interface ContactListener {
	void onQueryResult(ContactPage page);
}
