/*
 * Shows a single-selection date picker that opens at the current month with a custom title colour.
 * It returns the tapped date to the caller as milliseconds since the epoch in the "result" extra,
 * then closes.
 */
package com.lorrozo.xunke.view.widget.calendar;

import android.content.Intent;
import android.os.Bundle;

import cn.aigestudio.datepicker.bizs.themes.DPCNTheme;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.util.Calendar;

public class DatePickActivity extends BaseActivity {


    DatePicker datePicker;
    MyPickerTheme myPickerTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myPickerTheme = new MyPickerTheme();
        // The theme is registered before the layout holding the picker is inflated.
        DPTManager.getInstance().initCalendar(myPickerTheme);
        setContentView(R.layout.activity_date_picker);
        datePicker = (DatePicker) findViewById(R.id.activity_date_picker);
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so one is added before the month is passed.
        datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        datePicker.setMode(DPMode.SINGLE);
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // The picked string is parsed with the pattern yyyy-MM-dd, and its millisecond
                // value is sent as a decimal string that callers must parse back.
                Long time = DateUtil.strToDate(date, "yyyy-MM-dd").getTime();
                Intent intent = new Intent();
                intent.putExtra("result", time + "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (myPickerTheme != null)
            myPickerTheme = null;

        super.onDestroy();
    }

    class MyPickerTheme extends DPCNTheme {
        public MyPickerTheme() {
        }

        @Override
        public int colorTitleBG() {
            return 0xff1ea9bb;
        }
    }
}
