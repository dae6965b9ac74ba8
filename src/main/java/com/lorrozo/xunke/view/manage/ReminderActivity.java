/*
 * Lets the user set a reminder for the customer passed in the intent, then saves it as a record.
 * The save button reads the date, time and remark views and parses the date and time into epoch
 * milliseconds. It inserts the record off the main thread, and on success it broadcasts the new
 * id, posts a sync map on RxBus and finishes with RESULT_OK. The picker dialog only writes into
 * those same date, time and week views, so they are the state shared between picking and saving.
 */
package com.lorrozo.xunke.view.manage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.lorrozo.xunke.R;
import com.lorrozo.xunke.databinding.ActivityReminderBinding;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.data.CustManager;
import com.lorrozo.xunke.model.data.RecordManager;
import com.lorrozo.xunke.model.data.bean.Cust;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.util.DateUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;
import com.lorrozo.xunke.view.widget.wheel.CustomDatePicker;
import com.lorrozo.xunke.view.widget.wheel.CustomTimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class ReminderActivity extends BaseActivity {
    ActivityReminderBinding binding = null;
    Cust  cust = null;
    CustManager custManager = null;
    private String TAG_UPDATA_EDIT_CUST = "upDataEditCust";
    Subject<Object,PutResult> upSub ;
    public static final String TAG_INSERT_REMINDER = "insertReminder";
    /**
     * Created on first use and then reused, so a later opening starts from the last picker
     * selection rather than the current time.
     */
    RminderTime rminderTime = null;
    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reminder);
        // The Parcelable under "cust" is required, because the save handler reads its cust_id.
        cust = getIntent().getExtras().getParcelable("cust");
        //设置toolBar
        mainToolBar = binding.custEditToolbar.xunkeToolbar;
        mainToolBar.setTitle("设置提醒");
        mainDataBinding = binding;
        TextView saveBtn = (TextView) mainToolBar.findViewById(R.id.toolbar_saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every path of the insert callback hides this dialog, including the path where
                // nothing was inserted.
                showProgressDialog("请稍候");
                    Record record = new Record();
                    // The record type is stored as the string "5".
                    record.record_type = String.valueOf(5);
                    record.record_value = binding.activityReminderRmarks.getText().toString().trim();
                    // The displayed date uses the yyyy年MM月dd日 pattern and is converted to
                    // yyyy-MM-dd, then the time text is appended, giving for example "yyyy-MM-dd
                    // 14:30" for strToDate.
                    String str = binding.activityReminderDate.getText() + "";
                    String tempDate = DateUtil.
                            changeFormatDate(str,"yyyy年MM月dd日","yyyy-MM-dd") + " "+binding.activityReminderTime.getText();
                    // mark holds the reminder moment as epoch milliseconds in decimal text.
                    record.mark = (DateUtil.strToDate(tempDate,"yyyy-MM-dd HH:mm")).getTime() + "";
                    record.cust_id = cust.cust_id;
                    // The success lambda captures this reference to send the same record in the
                    // sync map.
                    final Record tempRecord = record;
                    RecordManager recordManager = new RecordManager();
                    // The insert runs on the io scheduler and both callbacks run on the main
                    // thread, so they can touch views and finish the activity.
                    recordManager.insertRecordReminder(tempRecord, cust)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((PutResult  putResult) ->{
                                        hideProgressDialog();
                                        boolean isInsert = putResult.wasInserted();
                                        // If the put reports no insert, the progress dialog is
                                        // gone but the activity stays open and shows no message.
                                        if (isInsert) {
                                            Intent intent1 = new Intent();
                                            intent1.setAction("com.lorrozo.insert.alarm");
                                            // The broadcast carries the id of the inserted row as
                                            // "alarmId" and is limited to one fixed package.
                                            intent1.putExtra("alarmId",putResult.insertedId());
                                            intent1.setPackage("com.garrato.contactbook");
                                            sendBroadcast(intent1);
                                            Intent intent3 = new Intent();
                                            setResult(RESULT_OK, intent3);

                                            // The map sent under "syn_up" has type "insert",
                                            // tbType "record_change" and the record itself.
                                            RxBus.get().post("syn_up",getToServiceMap("insert",tempRecord));
                                            finish();
                                        }
                                    },
                                    throwable -> {
                                        // On failure the activity stays open with its inputs
                                        // intact, so the user can tap save again.
                                        Log.e("throwable"+getClass().getName(), "错误");
                                        hideProgressDialog();
                                        Toast.makeText(ReminderActivity.this,"新增失败",Toast.LENGTH_LONG).show();
                                    }
                            );
            }
        });
        // The initial values show the current minute, so saving without opening the picker sets
        // the reminder for now.
        binding.activityReminderDate.setText(DateUtil.current("yyyy年MM月dd日"));
        // The time is the part after the space in "yyyy-MM-dd HH:mm", for example "14:30".
        String[] tempTime = DateUtil.current("yyyy-MM-dd HH:mm").split(" ");
        binding.activityReminderTime.setText(tempTime[1]);
        binding.activityReminderWeek.setText(DateUtil.getWeek(new Date().getTime()));
        custManager = new CustManager();
    }

    /**
     * Builds the payload for the "syn_up" bus event, and tbType is always "record_change".
     */
    public Map getToServiceMap(String type, Object object) {
        Map returnMap = new HashMap();
        returnMap.put("type",type);
        returnMap.put("tbType","record_change");
        returnMap.put("obj",object);
        return returnMap;
    }
    public void  showTimePicker(View view){
        if(rminderTime == null){
            rminderTime = new RminderTime(this);
        }
        rminderTime.show();
    }

    /**
     * Bottom sheet with date and time wheels that sends a confirmed future moment back to the
     * activity's views.
     */
    class RminderTime extends Dialog {
        private Window mWindow;
        SysUtil sysUtil = new SysUtil();
        CustomDatePicker addReminderDayPicker;
        CustomTimePicker addReminderTimePicker;
        TextView cancelBtn,submitBtn;
        private int width;
        /**
         * These fields start at the current date and time, and mMonth is zero-based as
         * Calendar.MONTH returns it. The wheel listeners overwrite them, and getTime passes them
         * straight to Calendar.set, so the wheels must use the same month convention.
         */
        int      mYear;
        int            mMonth;
        int      mDay;
        int      mMini;
        int      mHour;

        public RminderTime(Context context) {
            super(context);
            setContentView(R.layout.add_reminder_remark_time);
            addReminderDayPicker = (CustomDatePicker) this.findViewById(R.id.add_reminder_dayPicker);
            addReminderTimePicker = (CustomTimePicker) this.findViewById(R.id.add_reminder_timePicker);
            cancelBtn = (TextView) this.findViewById(R.id.dialog_picker_top_cacleBtn);
            submitBtn = (TextView) this.findViewById(R.id.dialog_picker_top_submitBtn);
            DisplayMetrics d = sysUtil.getScreenSize(context);
            // The width must be read before setWindows, which copies it into the window layout.
            width = d.widthPixels;
            setWindows();
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            Calendar cal = Calendar.getInstance();
            Date ddd = new Date();
            cal.setTime(new Date());
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH);
            mDay = cal.get(Calendar.DAY_OF_MONTH);
            mMini = cal.get(Calendar.MINUTE);
            mHour = cal.get(Calendar.HOUR_OF_DAY);
            // Only the year, month and day are kept here; the day_of_week value is ignored.
            addReminderDayPicker.setOnChangeListener((dateYear,dateMonth,dateDay,day_of_week) -> {
                mYear = dateYear;
                mMonth = dateMonth;
                mDay = dateDay;
            });

            addReminderTimePicker.setOnChangeListener((hour,min) -> {
                mHour = hour;
                mMini = min;
            });

            cancelBtn.setOnClickListener(view ->cacle());
            submitBtn.setOnClickListener(view ->getTime());
        }
        protected  void cacle(){
            this.dismiss();
        }
        /**
         * Calendar.set with five fields keeps the current seconds and milliseconds, so the chosen
         * minute is compared to now at sub-minute precision.
         */
        protected void getTime(){
            Calendar calendar = Calendar.getInstance();
            calendar.set(mYear,mMonth,mDay,mHour,mMini);
            Date curDate = calendar.getTime();
            // A time that is not in the future is rejected with a toast, and the dialog stays
            // open.
            if(compare(curDate)){
                // The result is split on the space into a date part and a time part. The date part
                // is split on "-" and rebuilt in the 年月日 form that the save handler parses back.
                String[] tempTime = DateUtil.
                        changeFormat(DateUtil.
                                formatDate(calendar.getTime(),"yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm").split(" ");
                binding.activityReminderTime.setText(tempTime[1]);
                String[] dataArray = tempTime[0].split("-");
                binding.activityReminderDate.setText(dataArray[0]+"年"+dataArray[1]+"月"+dataArray[2]+"日");
                binding.activityReminderWeek.setText(DateUtil.getWeek(calendar.getTime().getTime()));
                this.dismiss();
            }
        }
        /**
         * Returns true only when dt1 is strictly later than now, so a time equal to now counts as
         * past.
         */
        private boolean  compare(Date dt1) {
            boolean canChoose=true;
            Date  curDate = new Date(System.currentTimeMillis());
            if (dt1.getTime() > curDate.getTime()) {
                canChoose=true;
            } else {
                if (dt1.getTime() <= curDate.getTime()) {
                    canChoose=false;
                    Toast.makeText(ReminderActivity.this,"提醒时间必须大于当前时间",Toast.LENGTH_LONG).show();
                    return canChoose;
                }
            }
            return canChoose;
        }
        /**
         * The dialog fills the screen width and sits at the bottom, and its transparent background
         * lets the layout's own background show.
         */
        private void setWindows() {
            mWindow = this.getWindow();
            mWindow.setWindowAnimations(R.style.picker_dialog_animal);
            mWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = width; //宽度
            lp.gravity = Gravity.BOTTOM;
            mWindow.setAttributes(lp);
        }
    }
}
