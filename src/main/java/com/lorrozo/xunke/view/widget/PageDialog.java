/*
 * A dialog with two separate uses, chosen by constructor. The list constructor shows the given
 * strings in a ListView inside a narrow window pinned to the top right below a vertical offset,
 * and forwards item clicks to the caller's listener. The one-argument constructor builds a
 * page-jump form in code: a range label, a numeric field and an OK button that hands the trimmed
 * input to the IAskDialogPostive registered through setAskDialogPostive. Either dialog can be
 * cancelled by back or by a touch outside it.
 */
package com.lorrozo.xunke.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ListView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.util.SysUtil;

import java.util.ArrayList;

public class PageDialog extends Dialog
{


	private Context	mContext;

	ListView		dialogBottomContentLay;

	ArrayList<String>	listData;
	
	//对话框显示的默认位置
	private int		height;

	private int		width;

	private int		layoutY;	//windows的垂直位置
	
	SysUtil sysUtil = new SysUtil();

	
	View			mainLay;

	private Window	mWindow;

	public PageDialog(Context context, ArrayList<String> listData,AdapterView.OnItemClickListener itemClickListener)
	{
		super(context);
		mContext = context;
		
		this.listData = listData;
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mainLay = LayoutInflater.from(context).inflate(R.layout.dialog_page, null);
		setContentView(mainLay);
		dialogBottomContentLay = (ListView) mainLay.findViewById(R.id.dialog_bottom_contentLay);

		DisplayMetrics metrics = sysUtil.getScreenSize(mContext);
		
		width = sysUtil.Dp2Px(context, 70);
		layoutY = sysUtil.Dp2Px(context, 170);
		// The window fills the screen below the offset: on a 1920 px tall screen with layoutY of
		// 340 px, the height is 1580 px.
		height = metrics.heightPixels-layoutY;
		
		ArrayAdapter<String> listadapter = new ArrayAdapter<String>(mContext, R.layout.dialog_page_item, R.id.dialog_page_listitem, listData);
		dialogBottomContentLay.setAdapter(listadapter);
		
		dialogBottomContentLay.setOnItemClickListener(itemClickListener);
		
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		// Must run after height, width and layoutY are computed, since setWindows copies them into
		// the window attributes.
		setWindows();
	}

	TextView		rangeText;

	EditText		pageEdit;

	IAskDialogPostive	askDialogPostive;

	public interface IAskDialogPostive
	{
		void onAskDialogPostive(String toPage);
	}

	// 跳转到第几条
	public PageDialog(Context context)
	{
		super(context);
		mContext = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout lay = new LinearLayout(context);
		lay.setOrientation(LinearLayout.VERTICAL);
		rangeText = new TextView(context);
		pageEdit = new EditText(context);
		pageEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		Button okBtn = new Button(context);
		okBtn.setText("确定");
		okBtn.setOnClickListener(v -> {
			// Without a registered listener the tap is ignored; the button never dismisses the
			// dialog, so callers close it with closeDialog.
			if (askDialogPostive != null)
				askDialogPostive.onAskDialogPostive(pageEdit.getText().toString().trim());
		});
		lay.addView(rangeText);
		lay.addView(pageEdit);
		lay.addView(okBtn);
		mainLay = lay;
		setContentView(mainLay);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	public void setPageData(String from, String to)
	{
		// rangeText exists only when the one-argument constructor was used; this method also shows
		// the dialog.
		rangeText.setText(from + " - " + to);
		show();
	}

	public void setAskDialogPostive(IAskDialogPostive askDialogPostive)
	{
		this.askDialogPostive = askDialogPostive;
	}

	public void closeDialog()
	{
		dismiss();
	}

	
	private void setWindows()
	{
		mWindow = this.getWindow();
		mWindow.setWindowAnimations(R.style.page_dialog_animal);
		mWindow.setBackgroundDrawableResource(android.R.color.transparent);

		

		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.width = width;
		lp.height = height;
		// With TOP|RIGHT gravity, an x of 0 keeps the window flush with the right edge and y
		// pushes it down by layoutY.
		lp.gravity = Gravity.TOP|Gravity.RIGHT;	//窗口的对齐方式 右上
		lp.x = 0;						//设置窗口的水平位置
		lp.y = layoutY;
		mWindow.setAttributes(lp);
		
		
	}
	
 
}
