/*
 * Dialog that lists contacts through contactdeleteAdapter and, on the delete button, asks for
 * confirmation before telling LocalContactManager to clear the stored contacts. It registers
 * itself on the manager as the remove listener. Progress and the final count then come back
 * through onDeleteProgress and onDeleteResult. These drive a horizontal progress dialog and
 * finally close both dialogs.
 */
package com.garrato.contactbook.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.garrato.contactbook.R;
import com.garrato.contactbook.contact.ContactInfo;
import com.garrato.contactbook.contact.LocalContactManager;
import com.garrato.contactbook.contact.LocalContactRemoveListener;
import com.garrato.contactbook.ui.adapter.contactdeleteAdapter;

import java.util.ArrayList;

public class ContactDeleteDialog extends Dialog implements
		android.view.View.OnClickListener, LocalContactRemoveListener {
	
	private ProgressDialog mProgressDialog = null;
	public ContactDeleteDialog(Activity act,
			ArrayList<ContactInfo> contact_list) {
		super(act, R.style.dialog);
		context = act;
		setContentView(R.layout.contact_delete_list);

		ListView cd_list = (ListView) findViewById(R.id.cd_list);
		Button cd_cancel = (Button) findViewById(R.id.cd_cancel);
		Button cd_del = (Button) findViewById(R.id.cd_del);

		cd_cancel.setOnClickListener(this);
		cd_del.setOnClickListener(this);

		contactdeleteAdapter myadpt = new contactdeleteAdapter(context,
				contact_list);
		cd_list.setAdapter(myadpt);
		// Registering on the instance returned by getInstance lets its removal callbacks reach
		// this dialog.
		LocalContactManager.getInstance(context).setLocalContactRemoveListener(this);
	}
	protected Activity context;

	public void onDelete() {
		final int importCount = (int)LocalContactManager.getInstance(context).getContactCount();
		// An empty store is caught here, so the confirmation and progress dialogs appear only when
		// there is something to remove.
		if (importCount <= 0) {
			Toast.makeText(context, "无可删除数据", Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder ab = new AlertDialog.Builder(context);
		ab.setCancelable(false);
		ab.setIcon(R.drawable.icon);
		ab.setTitle("批量删除");
		ab.setMessage(String.format("即将删除%d条数据", importCount));
		ab.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				// The progress dialog is shown before clearing starts because the progress
				// callbacks update it and need it to exist.
				showProgressDialog("批量删除", "正在删除数据", importCount);
				LocalContactManager.getInstance(context).clearContacts();

			}
		});
		ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				Toast.makeText(context, "用户取消操作", Toast.LENGTH_SHORT).show();

			}
		});
		ab.show();
	}

	public void showProgressDialog(String title, String message, int importCount) {
		// An existing progress dialog is reused and reset to zero with the new maximum; for
		// example, 25 contacts gives a bar running from 0 to 25.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
		}
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setProgress(0);
		mProgressDialog.setMax(importCount);
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(message);
		this.mProgressDialog.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.cd_cancel:
			dismiss();
			break;
		case R.id.cd_del:
			onDelete();
			break;
		default:
			break;
		}

	}
	@Override
    public void dismiss() {
        super.dismiss();
    }
	@Override
	public void onDeleteResult(int count) {
		Toast.makeText(context, String.format("成功删除%d条数据", count), Toast.LENGTH_SHORT).show();
		mProgressDialog.dismiss();
		ContactDeleteDialog.this.dismiss();
		
		// Clearing the reference makes the next delete build a fresh progress dialog.
		mProgressDialog = null;
	}
	@Override
	public void onDeleteProgress(int current, int count) {
		mProgressDialog.setMessage(String.format("正在删除第%d条数据", current));
		// current serves both as the number in the message and as the bar position, measured
		// against the max taken from importCount.
		mProgressDialog.setProgress(current);
	}
	

}
