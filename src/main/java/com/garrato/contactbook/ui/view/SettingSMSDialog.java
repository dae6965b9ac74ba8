/*
 * Dialog with a text field prefilled from Tools.getSMSContent. Confirming hands the edited text to
 * the IOnSelectResult callback, and either button then closes the dialog.
 */
package com.garrato.contactbook.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrato.contactbook.R;
import com.garrato.contactbook.utils.Tools;

public class SettingSMSDialog extends  Dialog implements View.OnClickListener {
	protected Activity context;
	IOnSelectResult iOnSelectResult;
	public SettingSMSDialog(Activity act, IOnSelectResult iOnSelectResult) {
		super(act, R.style.dialog);
		this.iOnSelectResult = iOnSelectResult;
		context = act;
		setContentView(R.layout.setting_sms_dialog);
		
		initRes();
	}
	private EditText ss_sms_ed;
	private Button ss_cancel;
	private Button ss_ok;
	private void initRes() {
		ss_sms_ed = (EditText) findViewById(R.id.ss_sms_ed);
		ss_cancel = (Button) findViewById(R.id.ss_cancel);
		ss_ok = (Button) findViewById(R.id.ss_ok);

		ss_ok.setOnClickListener(this);
		ss_cancel.setOnClickListener(this);
		
		String message = Tools.getSMSContent(context);

		ss_sms_ed.setText(message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ss_ok:
			// Only confirm reaches the callback; cancel goes straight to dismiss without reporting
			// anything.
			iOnSelectResult.selectResult(ss_sms_ed.getText().toString());
			break;
		}
		dismiss();
	}

	/**
	 * Callback that receives the field's text as it stands when confirm is pressed.
	 */
	public interface IOnSelectResult {
		public void selectResult(String result);
	}

}
