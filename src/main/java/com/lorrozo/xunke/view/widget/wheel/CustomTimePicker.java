/*
 * Shows two wheels for hours 0–23 and minutes 0–59, set to the current time. Whenever either wheel
 * changes, it reports both values to the listener.
 */
package com.lorrozo.xunke.view.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 时/分滚轮（24 小时制），从当前时间开始
 */
public class CustomTimePicker extends LinearLayout {

    public interface OnChangeListener {
        void onChange(int hour, int minute);
    }

    private NumberPicker hourPicker, minutePicker;
    private OnChangeListener onChangeListener;

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar cal = Calendar.getInstance();
        // The hour wheel uses 24-hour values, matching HOUR_OF_DAY.
        hourPicker = addPicker(23, cal.get(Calendar.HOUR_OF_DAY));
        minutePicker = addPicker(59, cal.get(Calendar.MINUTE));
    }

    private NumberPicker addPicker(int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Pads to two digits, so 5 shows as "05".
        picker.setFormatter(v -> String.format("%02d", v));
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // setValue runs before this listener is attached, so building the wheels reports nothing.
        // By the time a user turns a wheel, both fields are assigned, and each change reports the
        // full hour and minute.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (onChangeListener != null) {
                onChangeListener.onChange(hourPicker.getValue(), minutePicker.getValue());
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
