/*
 * Shows three number wheels for year, month and day, set to today's date. Each wheel change runs
 * onPickerChange, which first resizes the day range to the chosen year and month. It then reports
 * the date to the listener with a zero-based month and the Calendar weekday of that date.
 */
package com.lorrozo.xunke.view.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年/月/日滚轮，从今天开始；月份回调为 0 起（与 Calendar 一致）
 */
public class CustomDatePicker extends LinearLayout {

    public interface OnChangeListener {
        void onChange(int year, int month, int day, int dayOfWeek);
    }

    private NumberPicker yearPicker, monthPicker, dayPicker;
    private OnChangeListener onChangeListener;

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // The year wheel runs from the current year through ten years ahead.
        yearPicker = addPicker(year, year + 10, year);
        monthPicker = addPicker(1, 12, cal.get(Calendar.MONTH) + 1);
        // The starting day range is the length of the current month; later changes resize it.
        dayPicker = addPicker(1, cal.getActualMaximum(Calendar.DAY_OF_MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocking descendant focus keeps the wheels' inner text fields from taking focus.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onPickerChange());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void onPickerChange() {
        Calendar cal = Calendar.getInstance();
        // Clearing drops the current time fields, and setting day 1 first makes getActualMaximum
        // measure the chosen month; e.g. moving from Jan 31 to February of a non-leap year gives a
        // maximum of 28, and NumberPicker lowers the day value to 28.
        cal.clear();
        cal.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The weekday is taken from the day value after that resize.
        cal.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        if (onChangeListener != null) {
            onChangeListener.onChange(yearPicker.getValue(), monthPicker.getValue() - 1,
                    dayPicker.getValue(), cal.get(Calendar.DAY_OF_WEEK));
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
