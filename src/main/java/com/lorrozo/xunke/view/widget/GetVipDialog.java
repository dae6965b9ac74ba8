/*
 * A cancelable, title-less dialog built from the alert_get_vip layout; callers set its title and
 * subtitle texts through setmTitle and setmSubTitle, and its submit button only closes it.
 */
package com.lorrozo.xunke.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorrozo.xunke.R;

public class GetVipDialog extends Dialog
{
	TextView		mSubTitleText;

	public TextView	mTitleText;

	Button			submtBtn;

	public GetVipDialog(Context context)
	{
		super(context,R.style.alert_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alert_get_vip);
		mTitleText = (TextView) findViewById(R.id.alert_get_vip_title);
		mSubTitleText = (TextView) findViewById(R.id.alert_get_vip_subTitle);
		submtBtn = (Button) findViewById(R.id.alert_get_vip_submitBtn);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// The submit button performs no action other than dismissing the dialog.
		submtBtn.setOnClickListener((view)->dismiss());
	}

	public void setmTitle(String title)
	{
		mTitleText.setText(title);
	}

	public void setmSubTitle(String titleText)
	{
		mSubTitleText.setText(titleText);
	}


	
	

}
