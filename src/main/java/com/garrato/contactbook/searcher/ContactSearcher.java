/*
 * Holds the filters, paging position and accumulated results of a paged contact search, shared
 * through one lazily created instance. search hands the current filters and page size to
 * NetworkContactManager, registers itself as that manager's listener and marks loading.
 * onQueryResult then clears the flag, takes the paging numbers from the returned page, appends its
 * values to results and forwards the page to the caller's listener. reset empties results and
 * filters before a fresh search, and cancel stops the network query and detaches the listener.
 */
package com.garrato.contactbook.searcher;

import android.content.Context;

import com.garrato.contactbook.contact.ContactInfo;
import com.garrato.contactbook.contact.ContactListener;
import com.garrato.contactbook.contact.ContactPage;
import com.garrato.contactbook.contact.NetworkContactManager;

import java.util.ArrayList;

/** 联系人查询器 */
public class ContactSearcher implements ContactListener {

	/** 行业全部类别 */
	public static final String CATEGORY_ALL = "All";

	/**
	 * Created on the first getInstance call; the context argument plays no part in building it.
	 */
	private static ContactSearcher sInstance = null;

	/** 搜索参数 */
	private String category = CATEGORY_ALL; // 类别
	/**
	 * These filters are sent to the network query unchanged on every search call.
	 */
	private String indistry; // 行业
	private String address; // 地址
	private String keyword; // 关键字
	private String timeStamp; // 时间戳

	/** 当前页索引 */
	private int pageIndex;
	/** 总页数 */
	private int pageTotal;
	/** 页大小 */
	private int pageSize = 10;

	/** 是否正在加载 */
	private boolean isLoading = false;

	/** 查询结果 */
	private ArrayList<ContactInfo> results = new ArrayList<ContactInfo>();

	/** 监听器 */
	private ContactListener mListener = null;

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	/** 单例 */
	public static ContactSearcher getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ContactSearcher();
		}

		return sInstance;
	}

	/** 查询 */
	public void search(Context context, int pageIndex, ContactListener listener) {
		NetworkContactManager contactManager = NetworkContactManager
				.getInstance(context);
		// The manager is pointed at this instance, not at the caller, so results are accumulated
		// here before the caller sees them.
		contactManager.setContactListener(this);
		contactManager.queryContacts(this.address, this.indistry, this.category,
				this.keyword, this.timeStamp, pageIndex, this.pageSize);
		this.mListener = listener;
		// Records the requested page until onQueryResult overwrites it with the page number the
		// response reports.
		this.pageIndex = pageIndex;
		this.isLoading = true;
	}

	/** 重置 */
	public void reset() {
		// category is not reset, so a chosen category carries over into the next search.
		results.clear();
		address = "";
		indistry = "";
		keyword = "";
		timeStamp = "";
		// With both values at 1, isLastPage returns true until a response arrives.
		pageIndex = 1;
		pageTotal = 1;
		isLoading = false;
	}

	/** 取消持续中的查询 */
	public void cancel(Context context) {
		NetworkContactManager contactManager = NetworkContactManager
				.getInstance(context);
		contactManager.cancelQuery();
		// After this no result reaches onQueryResult; isLoading stays as it was until reset or
		// setLoading changes it.
		contactManager.setContactListener(null);
	}

	@Override
	public void onQueryResult(ContactPage page) {
		this.isLoading = false;
		this.pageIndex = page.getPageIndex(); // 更新分页信息
		this.pageTotal = page.getPageTotal();
		// Results are appended: a first page of 10 values followed by a second page of 10 leaves
		// 20 entries.
		this.results.addAll(page.getValues()); // 累加查询结果

		if (mListener != null) {
			mListener.onQueryResult(page);
		}
	}

	/** 获得可导入联系人数 */
	public int getImportableCount() {
		int count = 0;
		// For example, 20 results of which 5 are already imported give a count of 15.
		for (ContactInfo entry : results) {
			if (!entry.isImported()) {
				count++;
			}
		}

		return count;
	}

	/** 是否最后一页 */
	public boolean isLastPage() {
		// True when pageIndex 3 meets pageTotal 3, and also whenever pageTotal is 0 or smaller.
		return pageIndex >= pageTotal;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getIndistry() {
		return indistry;
	}

	public void setIndistry(String indistry) {
		this.indistry = indistry;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public ArrayList<ContactInfo> getResults() {
		return results;
	}

	public void setResults(ArrayList<ContactInfo> results) {
		this.results = results;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

}
