/*
 * An EditText that reports each text change to an optional counter view and an optional listener.
 * It also lets a listener claim the back key before the input method handles it. All three hooks
 * may be set at any time, and unset ones are skipped.
 */
package com.lorrozo.xunke.view.widget.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 评论输入框：返回键先交给监听（收起表情面板），文字变化时通知监听
 */
public class CommentEditText extends EditText {

    public interface EditTextBackListener {
        boolean onClickBack();
    }

    public interface TextChangeListener {
        void onTextChange(String text);
    }

    private EditTextBackListener backListener;
    private TextChangeListener textChangeListener;
    private TextView charDisplay;

    /**
     * Only the XML constructor exists, so the view is meant to be inflated.
     */
    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (charDisplay != null) {
                    // The count is the length in chars, so a character outside the Basic
                    // Multilingual Plane adds 2.
                    charDisplay.setText(String.valueOf(s.length()));
                }
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setCharDisplay(TextView charDisplay) {
        this.charDisplay = charDisplay;
    }

    public void setEditTextBackListener(EditTextBackListener listener) {
        this.backListener = listener;
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of back is offered to the listener. The key-down, and a false return, go
        // to the default handling, which normally closes the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backListener != null && backListener.onClickBack()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
