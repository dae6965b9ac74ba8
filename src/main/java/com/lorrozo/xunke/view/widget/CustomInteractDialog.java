/*
 * Presents a full-width, bottom-anchored comment input dialog with an emoji panel that takes turns
 * with the soft keyboard. The constructor wires all listeners and sizes the window. mHandler shows
 * or hides the keyboard through messages: what 0 shows it and what 1 hides it. Callers must set
 * replyUser and commUser before showEditPanel, which resets the field and raises the keyboard.
 * Send clicks go to the DialogSend given by setDialogSend, and sendComple clears and closes the
 * input afterwards.
 */
package com.lorrozo.xunke.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.utils.ToastMsg;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.interact.InteractDetailActivity;
import com.lorrozo.xunke.view.widget.emoji.CommentEditText;
import com.lorrozo.xunke.view.widget.emoji.EmojiBean;
import com.lorrozo.xunke.view.widget.emoji.EmojiBorad;

public class CustomInteractDialog extends Dialog {
	private Window mWindow;
	private int width;
	private int height;
	Context mcontext;
    Button commentSend;
    ImageButton commentLook;
    public CommentEditText commentEdit;
    RelativeLayout bottomComment;
    EmojiBorad emojiBorad;
	protected InputMethodManager mInputMgr;
	private BaseInputConnection mInputConnection = null;
	private int totalTime = 0;
	private boolean isFinish = false;
	public CommUser replyUser = null;
	public  CommUser commUser = null;
	SysUtil sysUtil = new SysUtil();
	DialogSend send;
	public interface DialogSend{
		abstract void send(View view);
	}
	public void setDialogSend(DialogSend send){
		this.send = send;
	}
	/**
	 * When showSoftInput fails, the handler re-posts a copy of the message every 50 ms until
	 * totalTime reaches 3000 ms, which allows up to 60 retries. Message.obtain copies the message
	 * because the original is recycled after handling. The reset and focus request in the else
	 * branch run only while isFinish is false.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// showSoftInput or hideSoftInput from msg.obj
			View view = (View) msg.obj;
			if (msg.what == 0) {
				boolean st = mInputMgr.showSoftInput(view, 0);
				if (!st && totalTime < 3000) {
					totalTime += 50;
					Message mg = Message.obtain(msg);
					mHandler.sendMessageDelayed(mg, 50);
				} else {
					if (!isFinish) {
						totalTime = 0;
						view.requestFocus();
						isFinish = true;
					}
				}
			} else if (msg.what == 1) {
				mInputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);

			}
		}
	};

	public CustomInteractDialog(Context context) {
		super(context);
		mcontext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_interact_dialog);
		commentSend = (Button) findViewById(R.id.comment_send);
		commentLook = (ImageButton) findViewById(R.id.comment_look);
        commentEdit = (CommentEditText) this.findViewById(R.id.comment_edit);
        bottomComment = (RelativeLayout) this.findViewById(R.id.bottom_comment);
        emojiBorad = (EmojiBorad) this.findViewById(R.id.emojiBorad);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Emoji "delete" items are sent through this connection as DEL key events, so the editor
        // deletes just as a hardware backspace would.
        mInputConnection = new BaseInputConnection(commentEdit, true);
        mInputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        commentEdit.setCharDisplay(new TextView(context));
        commentEdit.requestFocus();
        commentEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        commentEdit.setSingleLine(false);
        commentEdit.setMaxLines(4);
        commentEdit.setHorizontallyScrolling(false);
        // Back is consumed (true) only to close a visible emoji panel. Otherwise it falls through
        // to the default handling.
        commentEdit.setEditTextBackListener(()->{
    		int visibly = emojiBorad.getVisibility();
			if(visibly == View.VISIBLE){
				emojiBorad.setVisibility(View.GONE);
				return true;
			}
			return false;
        });
        commentEdit.setTextChangeListener((newText)->{
        	String filterText = StringUtil.stringFilter(newText);	
			if(!filterText.equals(newText)){
				commentEdit.setText(filterText);
			}
			// Send is enabled only when the filtered text is non-empty and its getStringLens
			// length is within the configured mCommentLen.
			if(!StringUtil.isEmptyStr(filterText)&&
					StringUtil.getStringLens(filterText)<=CommConfig.getConfig().mCommentLen){
				commentSend.setEnabled(true);
			}else{
				commentSend.setEnabled(false);
			}
        });
    	commentEdit.setOnClickListener((v)->{
				emojiBorad.setVisibility(View.GONE);
		});

		commentSend.setClickable(true);
        emojiBorad.setOnEmojiItemClickListener((EmojiBean emoji) -> {
			if ("delete".equals(emoji.getEmoji())) {
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL);
				mInputConnection.sendKeyEvent(event);
			} else {
				// A double emoji counts as two characters. With one slot left before
				// COMMENT_CHARS, a double emoji is refused with a toast while a single one still
				// fits.
				int len = emoji.isDouble ? 2 : 1;
				if (commentEdit.getText().length() + len > Constants.COMMENT_CHARS) {
					ToastMsg.showShortMsgByResName("umeng_comm_comment_text_max");
					return;
				}

				int start = commentEdit.getSelectionStart();
				int end = commentEdit.getSelectionEnd();
				// A negative selection start means the editor has no cursor, so the emoji is
				// appended. Otherwise it replaces the selected range, and min/max allow for a
				// selection made backwards.
				if (start < 0) {
					commentEdit.append(emoji.getEmoji());
				} else {
					commentEdit.getText().replace(
							Math.min(start, end),
							Math.max(start, end),
							emoji.getEmoji(), 0, emoji.getEmoji().length());
				}
			}
		});
    	commentEdit.setOnFocusChangeListener((v, hasFocus) ->{
				if(!hasFocus){
					emojiBorad.setVisibility(View.GONE);
				}
		});

		// The panel and the keyboard toggle against each other, and the icon swaps to match. The
		// cast requires the dialog's context to be an InteractDetailActivity.
		commentLook.setOnClickListener((v) ->{
		 	if(emojiBorad.getVisibility() == View.VISIBLE){
				emojiBorad.setVisibility(View.GONE);
				commentLook.setImageResource(R.drawable.find_dynamic_publish_ico_face);
				((InteractDetailActivity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
				sendInputMethodMessage(0, commentEdit);
			}else{
				commentLook.setImageResource(R.drawable.comm_keyborad);
				// The keyboard is hidden first and the panel appears 80 ms later.
				sendInputMethodMessage(1, commentEdit);
				//等输入法关闭后再显示表情面板
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						emojiBorad.setVisibility(View.VISIBLE);
					}
				}, 80);
			}
		} );
        
        commentSend.setOnClickListener((v) ->{
        	send.send(v);
		});
		
		// The screen width becomes the window width in setWindows, so the dialog spans the screen
		// at the bottom.
		DisplayMetrics dm = sysUtil.getScreenSize(context);
		width = dm.widthPixels;
		setWindows();
	}
    
	/**
	 * replyUser must be non-null because equals is called on it. Replying to commUser shows the
	 * plain comment hint, and any other user gets a reply hint with their getCName name.
	 */
	public void showEditPanel(){
		commentEdit.setText("");
		if(replyUser.equals(commUser)){
			commentEdit.setHint("评论");
		}else{
			commentEdit.setHint("回复"+getCName(replyUser));

		}
		commentEdit.requestFocus();
		emojiBorad.setVisibility(View.GONE);
		sysUtil.changeKeyBoard(commentEdit, true);
	}
	public void sendComple(){
		commentEdit.setText("");
		sendInputMethodMessage(1, commentEdit);
		emojiBorad.setVisibility(View.GONE);
	}
	/**
	 * Returns the text before the first '#' in customField, or "" when it is empty. For example,
	 * "abc#12" gives "abc". "#abc" splits to ["", "abc"] and gives "", while "###" splits to an
	 * empty array, which the length check handles.
	 */
	public String getCName(CommUser user){
		String customField = user.customField;
        String cName = "";
        if(StringUtil.isEmptyStr(customField)){
        	cName = "";
        }else{
        	String[] split = customField.split("#");
        	if(null==split || split.length==0){
        		cName="";
        	}else{
        		cName=split[0];
        	}
        }
        	return cName;
}
	
	/**
	 * Routes the show/hide request through mHandler, so it runs after the events already queued
	 * there.
	 */
	protected void sendInputMethodMessage(int what, View view)
    {
        Message msg = mHandler.obtainMessage(what);
        msg.obj = view;
        mHandler.sendMessage(msg);
    }
	private void setWindows() {
		mWindow = getWindow();
		mWindow.setWindowAnimations(R.style.picker_dialog_animal);
		mWindow.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams params = mWindow.getAttributes();
		params.width = width;
		// 此处相当于布局文件中的Android:layout_gravity属性
		params.gravity = Gravity.BOTTOM;
		mWindow.setAttributes(params);
	}

}
