/*
 * List adapter that renders the current result list of a ContactSearcher, reading it again on
 * every count and item lookup. Rows are recycled through a ViewHolder kept in the view tag. Each
 * bind fills the text fields, attaches the call and add listeners, and hides the add button when a
 * local contact with the same nickname exists. Adding a contact goes through LocalContactManager
 * and then invalidates the list so rows are rebound.
 */
package com.garrato.contactbook.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrato.contactbook.R;
import com.garrato.contactbook.contact.ContactInfo;
import com.garrato.contactbook.contact.LocalContactManager;
import com.garrato.contactbook.searcher.ContactSearcher;
import com.garrato.contactbook.utils.Tools;

public class ContactAdapter extends BaseAdapter {
	private ContactSearcher mSearcher = null;
	public ContactAdapter(ContactSearcher searcher) {
		mSearcher = searcher;
	}
	@Override
	public int getCount() {
		return mSearcher.getResults().size();
	}
	@Override
	public Object getItem(int position) {
		return mSearcher.getResults().get(position);
	}
	@Override
	public long getItemId(int position) {
		// Row positions serve as IDs, so an ID does not stay with a contact when the results
		// change.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Only a fresh inflation builds a holder; a recycled view reuses the holder saved in
			// its tag, so the layout ids are looked up once per row view.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contact_item, null);
			holder = new ViewHolder();
			holder.companyName = (TextView)convertView.findViewById(R.id.company_name);
			holder.address = (TextView)convertView.findViewById(R.id.address);
			holder.phone = (TextView)convertView.findViewById(R.id.phone);
			holder.mobile = (TextView)convertView.findViewById(R.id.mobile);
			holder.contactName = (TextView)convertView.findViewById(R.id.contact_name);
			holder.position = (TextView)convertView.findViewById(R.id.contact_position);
			holder.callMobile = convertView.findViewById(R.id.call_mobile);
			holder.callPhone = convertView.findViewById(R.id.call_phone);
			holder.addContact = convertView.findViewById(R.id.add_contact);
			holder.contact_time = (TextView)convertView.findViewById(R.id.contact_time);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		ContactInfo info = (ContactInfo)getItem(position);
		holder.setContact(position, info);
		
		//设置字体样式
		if (info.isImported()) {
			holder.companyName.setTextAppearance(parent.getContext(), android.R.style.TextAppearance_Medium);
		}
		else {
			holder.companyName.setTextAppearance(parent.getContext(), android.R.style.TextAppearance_Large);
		}
		
		return convertView;
	}
	/**
	 * 拨打电话
	 */
	public void callPhone(View view) {
		Tools.countEvent(view.getContext(), "callPhone");
		TextView textView = (TextView)view;
		String phone = textView.getText().toString();
		// The number is whatever text the given TextView currently shows, and ACTION_CALL places
		// the call directly instead of opening the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		view.getContext().startActivity(intent);
	}
	/**
	 * 添加到通讯录
	 */
	public void addContact(View view, ContactInfo contactInfo) {
		LocalContactManager localContactManager = LocalContactManager.getInstance(view.getContext());
		// Invalidating afterwards makes the rows rebind, which hides the add button for the
		// contact just stored.
		localContactManager.addContact(contactInfo);
		
		//更新UI
		notifyDataSetInvalidated();
	}
	/**
	 * 判断是否存在
	 */
	public boolean isContactHave(View view, ContactInfo contactInfo) {
		LocalContactManager localContactManager = LocalContactManager.getInstance(view.getContext());
		// Existence is judged by nickname alone, so any stored contact with the same name counts
		// as a match.
		ContactInfo current = localContactManager.findByContactName(contactInfo.getNickname());
		return current != null;
	}
	
	private class ViewHolder {
		public TextView companyName;
		public TextView address;
		public TextView phone;
		public TextView mobile;
		public TextView contactName;
		public TextView position;
		public View callMobile;
		public View callPhone;
		public View addContact;
		
		public TextView contact_time;
		
		public ContactInfo contactInfo;
		
		public void setContact(int index, ContactInfo contact) {
			contactInfo = contact;
			// Numbering is one-based: position 0 shows as "1." followed by the company.
			companyName.setText(new StringBuilder().append(index+1).append(".").append(contact.getCompany()).toString());
			contactName.setText(contact.getNickname());
			position.setText(contact.getPosition());
			address.setText(contact.getAddress());
			phone.setText(contact.getPhone());
			mobile.setText(contact.getMobile());
			contact_time.setText(contact.getTimestamp());
			
			// Listeners are reattached on every bind so that a recycled row acts on its current
			// contact, not on the one it was built for.
			callMobile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callPhone(mobile);
				}
			});
			
			callPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callPhone(phone);
				}
			});
			
			addContact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The phone view is passed only as a source of a Context; the contact comes
					// from the holder field set at the top of this method.
					addContact(ViewHolder.this.phone, ViewHolder.this.contactInfo);
				}
			});
			
			//设置是否显示
			if (isContactHave(addContact, contact)) {
				addContact.setVisibility(View.GONE);
			}
			else {
				addContact.setVisibility(View.VISIBLE);
			}
		}
		
	}

}
