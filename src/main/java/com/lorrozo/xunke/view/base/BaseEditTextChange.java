/*
 * TextWatcher that trims the editable text to a maximum length after each change.
 */
package com.lorrozo.xunke.view.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制输入长度, 超出部分删除; 0 为不限
 */
public class BaseEditTextChange implements TextWatcher {

    private int maxLength;

    public BaseEditTextChange(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        // For example, with a maximum of 5, pasting "abcdefg" leaves "abcde". The delete fires the
        // watcher again, but the length then equals the maximum, so it stops. Zero or a negative
        // maximum disables the limit.
        if (maxLength > 0 && e.length() > maxLength) {
            e.delete(maxLength, e.length());
        }
    }
}
