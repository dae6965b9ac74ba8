/*
 * Deletes every locally imported contact after the user confirms, showing a horizontal progress
 * dialog while LocalContactManager does the work. onCreate wires the delete button and registers
 * this activity as the manager's remove listener. onDelete reads the contact count and either
 * shows a toast when there is nothing to delete or asks for confirmation before calling
 * clearContacts. The manager then reports through onDeleteProgress, which advances the dialog, and
 * onDeleteResult, which dismisses it and closes the screen.
 */
package com.garrato.contactbook.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garrato.contactbook.R;
import com.garrato.contactbook.contact.LocalContactManager;
import com.garrato.contactbook.contact.LocalContactRemoveListener;
import com.garrato.contactbook.utils.Tools;

/** 批量删除本地联系人 */
public class ContactDeleteActivity extends Activity implements
		LocalContactRemoveListener {

	private ProgressDialog mProgressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.layout_contact_delete);

		// 删除事件
		Button cd_del = (Button) findViewById(R.id.cd_del);
		cd_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onDelete();
			}

		});

		// Registering here lets the progress and result callbacks reach this activity once
		// clearContacts is started.
		LocalContactManager.getInstance(this).setLocalContactRemoveListener(
				this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/** 删除联系人 */
	public void onDelete() {
		// This single count is used both for the confirmation text and as the progress bar
		// maximum.
		final int importCount = (int) LocalContactManager.getInstance(this)
				.getContactCount();
		if (importCount <= 0) {
			Toast.makeText(this, "无可删除数据", Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Back and outside touches are ignored, so the user must pick one of the two buttons.
			builder.setCancelable(false);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("批量删除");
			builder.setMessage(String.format("即将删除%d条数据", importCount));
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

							Tools.countEvent(ContactDeleteActivity.this,
									"delete");
							// The dialog is created before deletion starts because the progress
							// callbacks write to mProgressDialog without a null check.
							showProgressDialog("批量删除", "正在删除数据", importCount);
							LocalContactManager.getInstance(
									ContactDeleteActivity.this)
									.clearContacts();
						}
					});

			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Toast.makeText(ContactDeleteActivity.this,
									"用户取消操作", Toast.LENGTH_SHORT).show();

						}
					});

			builder.show();
		}
	}

	/** 显示进度框 */
	public void showProgressDialog(String title, String message, int max) {
		// An existing dialog is reused, but every setting is applied again so a reused dialog
		// starts from 0.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}

		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setProgress(0);
		mProgressDialog.setMax(max);
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	@Override
	public void onDeleteResult(int count) {
		Toast.makeText(this, String.format("成功删除%d条数据", count),
				Toast.LENGTH_SHORT).show();
		mProgressDialog.dismiss();
		// Clearing the field makes the next showProgressDialog build a new dialog.
		mProgressDialog = null;
		finish();
	}

	@Override
	public void onDeleteProgress(int current, int total) {
		mProgressDialog.setMessage(String.format("正在删除第%d条数据", current));
		// The bar's maximum is the count taken in onDelete, so 5 of 10 fills it halfway; total is
		// not used.
		mProgressDialog.setProgress(current);
	}
}
