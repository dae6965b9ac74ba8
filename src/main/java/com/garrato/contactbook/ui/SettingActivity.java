/*
 * Settings screen that loads two checkbox toggles, a page size and an SMS text from the default
 * shared preferences when it is created. The page size and SMS text are saved as soon as the user
 * picks them from a dialog. The two checkboxes are saved only in onDestroy. The check-app button
 * runs a manual update query whose listener reports the result on this screen. The home arrow
 * finishes the activity, which leads to the checkbox save.
 */
package com.garrato.contactbook.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.garrato.contactbook.R;
import com.garrato.contactbook.ui.view.SettingSMSDialog;
import com.garrato.contactbook.utils.Tools;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends Activity {

	CheckBox mUpgradeSetting = null;
	CheckBox mMsgSetting = null;
	TextView sms_setting_txt;
	
	/**
	 * Captured when the activity is constructed so the anonymous update listener can reach this
	 * activity for its dialogs and toasts.
	 */
	Context mContext = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mUpgradeSetting = (CheckBox)findViewById(R.id.upgrade_setting);
		mMsgSetting = (CheckBox)findViewById(R.id.msg_setting);
		
		sms_setting_txt = (TextView)findViewById(R.id.sms_setting_txt);
		
		SharedPreferences sharePrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Both toggles default to checked when their keys have never been written.
		mMsgSetting.setChecked(sharePrefs.getBoolean("enable_msg", true));
		mUpgradeSetting.setChecked(sharePrefs.getBoolean("check_upgrade", true));
		
		// Page size falls back to 10 items until the user picks one, and the label is filled by
		// the same helper the picker uses.
		showLoadingSetting(sharePrefs.getInt("page_setting", 10));
		
		sms_setting_txt.setText(Tools.getSMSContent(this));
	}
	
	public void onCheckApp(View view) {
		// Allows the check on any network and turns off the automatic popup, so the listener below
		// decides what the user sees for each status.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Status values not matched by a case produce no feedback.
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
					break;
				case 1: // has no update
					Toast.makeText(mContext, "当前已是最新版本，无需更新！", Toast.LENGTH_SHORT).show();
					break;
				case 2: // none wifi
					Toast.makeText(mContext, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
					break;
				case 3: // time out
					Toast.makeText(mContext, "超时", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		UmengUpdateAgent.update(this);
	}
	
	public void onShowSMSSetting(View view) {
		SettingSMSDialog dialog = new SettingSMSDialog(this, new SettingSMSDialog.IOnSelectResult() {
			@Override
			public void selectResult(String result) {
				// The label and the stored text are updated together, so the screen matches what
				// was saved under sms_content.
				sms_setting_txt.setText(result);
				SharedPreferences sharePrefs = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
				SharedPreferences.Editor editor = sharePrefs.edit();
				editor.putString("sms_content", result);
				editor.commit();
			}
		});
		dialog.show();
	}
	
	public void onShowLoadingSetting(View view) {
		final int[] values = getResources().getIntArray(R.array.entryvalues_list_preference);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择加载设置");
        builder.setItems(R.array.entries_list_preference, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences sharePrefs = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
				// The picked row index selects the number at the same position in the values
				// array, so the entries and values arrays must keep the same length and order;
				// picking the second row, for example, stores values[1], and the label then shows
				// that number.
				int pageSize = values[which];
                SharedPreferences.Editor editor = sharePrefs.edit();
				editor.putInt("page_setting", pageSize);
				editor.commit();
				
				showLoadingSetting(pageSize);
            }
        }).show();
	}
	private void showLoadingSetting(int pageSize) {
		TextView textView = (TextView) findViewById(R.id.loading_setting);
		textView.setText(String.format("加载设置（当前每次设置%d条）", pageSize));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		SharedPreferences sharePrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharePrefs.edit();
		// Checkbox states are persisted only here, so a toggle is kept only once the activity is
		// destroyed.
		editor.putBoolean("enable_msg", mMsgSetting.isChecked());
		editor.putBoolean("check_upgrade", mUpgradeSetting.isChecked());
		
		
		editor.commit();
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
	
}
