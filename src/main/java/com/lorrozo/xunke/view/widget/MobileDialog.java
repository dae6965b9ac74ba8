/*
 * A title-less dialog that asks for a mobile number. Cancel hides the keyboard and dismisses the
 * dialog. Confirm validates the entered text and stores it in temp; if it is valid, it hides the
 * keyboard and notifies the IMobileDialogPostive given to the constructor. The dialog stays open
 * after confirming, so the callback side decides when to dismiss it and can read temp.
 */
package com.lorrozo.xunke.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;

public class MobileDialog extends Dialog
{

	TextView			dialogAskCancleBtn;

	TextView			dialogAskPostiveBtn;

	public EditText		dialogMobileMobile;

	Context				mcontext;

	IMobileDialogPostive	iMobileDialogPostive	= null;
	
	public String		temp="";
	
	public MobileDialog(Context context, IMobileDialogPostive iMobileDialogPostive)
	{
		
		super(context);
		
		mcontext = context;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		setContentView(R.layout.dialog_mobile);

		dialogAskCancleBtn = (TextView) findViewById(R.id.dialog_ask_cancleBtn);
		dialogAskPostiveBtn = (TextView) findViewById(R.id.dialog_ask_postiveBtn);
		dialogMobileMobile = (EditText) findViewById(R.id.dialog_mobile_mobile);

		dialogAskCancleBtn.setOnClickListener((view)->onCancle());
		dialogAskPostiveBtn.setOnClickListener((view)->onPostive());
		
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		this.iMobileDialogPostive = iMobileDialogPostive;
	}
	
	protected void onCancle(){
		new SysUtil().changeKeyBoard(dialogMobileMobile, false);
		this.dismiss();
	}
	protected void onPostive(){
		temp = dialogMobileMobile.getText().toString();
		// Only lengths 11 to 14 are accepted: a 10-character or a 15-character entry shows the
		// error toast and keeps the dialog open.
		if(StringUtil.isEmptyStr(temp) || temp.length()<=10 || temp.length()>=15){
			Toast.makeText(mcontext, "输入错误", Toast.LENGTH_LONG).show();
			return;
		}
		new SysUtil().changeKeyBoard(dialogMobileMobile, false);
		// The listener is called directly, so the constructor must receive a non-null one.
		this.iMobileDialogPostive.onPostive();
	}
	
	public interface IMobileDialogPostive
	{
		public void onPostive();
	}
	
}
