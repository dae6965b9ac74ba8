/*
 * Holds one contact record. The package-private fields are filled directly by
 * NetworkContactManager's parser, other code reads them through the getters, and
 * LocalContactManager sets imported after it adds the contact.
 */
package com.garrato.contactbook.contact;

/** 联系人信息 */
public class ContactInfo {

	String company; // 公司
	String nickname; // 联系人
	String position; // 职位
	String address; // 地址
	String phone; // 电话
	String mobile; // 手机
	String timestamp; // 更新时间
	/**
	 * True once the contact is in the device address book; importContacts skips contacts with this
	 * set.
	 */
	boolean imported; // 是否已导入通讯录

	ContactInfo() {
	}

	public ContactInfo(String nickname, String mobile) {
		this.nickname = nickname;
		this.mobile = mobile;
	}

	public ContactInfo(String company, String nickname, String mobile) {
		this.company = company;
		this.nickname = nickname;
		this.mobile = mobile;
	}

	public String getCompany() {
		return company;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPosition() {
		return position;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public boolean isImported() {
		return imported;
	}

	@Override
	public String toString() {
		// A null field prints as the text null, e.g. null Alice 123 when there is no company.
		return company + " " + nickname + " " + mobile;
	}
}
