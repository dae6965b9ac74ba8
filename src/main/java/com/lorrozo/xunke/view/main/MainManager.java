/*
 * Placeholder holder of three fragment tags whose init methods are still empty.
 */
package com.lorrozo.xunke.view.main;

public class MainManager {

	private final String[]FRAGEMNT_TAGS={"home","manage","intract"};

	public MainManager() {
	}

	public void initHome() {
	}
	
	public void initManage() {
	}

	public void initIntract() {
	}
}
