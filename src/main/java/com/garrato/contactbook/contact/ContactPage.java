/*
 * One page of query results with its paging counters. The list starts empty and is filled through
 * the live list that getValues returns.
 */
package com.garrato.contactbook.contact;

import java.util.ArrayList;
import java.util.List;

/** 一页查询结果 */
public class ContactPage {

	private int pageIndex;
	private int pageTotal;
	private int totalRecords;
	private List<ContactInfo> values = new ArrayList<ContactInfo>();

	/**
	 * Package-private, so pages are only built inside the contact package.
	 */
	ContactPage(int pageIndex, int pageTotal, int totalRecords) {
		this.pageIndex = pageIndex;
		this.pageTotal = pageTotal;
		this.totalRecords = totalRecords;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public List<ContactInfo> getValues() {
		return values;
	}
}
