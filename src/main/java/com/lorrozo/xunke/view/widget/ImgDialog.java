/*
 * A full-screen dialog that shows a single image loaded by Glide, taken from the path string when
 * one is given and from the file otherwise; a tap on the image or outside it closes the dialog.
 */
package com.lorrozo.xunke.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.util.StringUtil;

import java.io.File;

public class ImgDialog extends Dialog
{
	Context		mcontext;
	ImageView	dialogImgImg;
	String		path;
	File		file;

	public ImgDialog(Context context, String path, File file)
	{
		super(context, R.style.umeng_comm_action_dialog_fullscreen);
		
		mcontext = context;
		setContentView(R.layout.dialog_img);
		dialogImgImg = (ImageView) findViewById(R.id.dialog_img_img);
		
		this.path = path;
		this.file = file;
		
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	
		setImg();
	
		dialogImgImg.setOnClickListener((view)->{dismiss();});
	}

	public void setImg()
	{
		// An empty path selects the file; both branches use the same not-found drawable as
		// placeholder and as error image.
		if(StringUtil.isEmptyStr(path)){
			Glide.with(mcontext).load(file)
			.error(R.drawable.umeng_comm_not_found)
			.placeholder(R.drawable.umeng_comm_not_found).fitCenter().crossFade()
			.into(dialogImgImg);
		}else{
			Glide.with(mcontext).load(path)
			.error(R.drawable.umeng_comm_not_found)
			.placeholder(R.drawable.umeng_comm_not_found).fitCenter().crossFade()
			.into(dialogImgImg);
		}
	}

}
