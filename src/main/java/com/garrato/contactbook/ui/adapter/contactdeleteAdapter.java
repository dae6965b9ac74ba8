/*
 * Adapts a list of ContactInfo to the platform's two-line list item, with the nickname above the
 * mobile. The adapter keeps the caller's list, so changes to it show after notifyDataSetChanged.
 */
package com.garrato.contactbook.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrato.contactbook.contact.ContactInfo;

import java.util.ArrayList;

/** 待删除联系人列表：姓名 + 手机 */
public class contactdeleteAdapter extends BaseAdapter {
	private Activity mContext;
	private ArrayList<ContactInfo> mList;

	public contactdeleteAdapter(Activity context, ArrayList<ContactInfo> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id does not stay with a contact when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its two texts are reset.
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		ContactInfo info = mList.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getNickname());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getMobile());
		return convertView;
	}
}
