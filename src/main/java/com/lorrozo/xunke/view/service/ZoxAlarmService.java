/*
 * Schedules and cancels wake-up alarms through AlarmManager. Each alarm is a broadcast with action
 * com.lorrozo.alarm.notify that carries the toast text, the alarm id and the trigger time. On
 * creation the service registers a receiver for insert and cancel actions. It then loads reminder
 * records for a window that starts now and ends one day minus one second later, and arms one alarm
 * per record. Bound clients reach the same scheduling code through the IAlermAIDL stub. minTime
 * and maxTime are set during onCreate and reused later by the insert broadcast, so that lookup
 * searches the same window.
 */
package com.lorrozo.xunke.view.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.garrato.contactbook.IAlermAIDL;
import com.lorrozo.xunke.model.data.RecordManager;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.util.SysUtil;

import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZoxAlarmService  extends Service{

    /**
     * Created in onCreate and unregistered in onDestroy, and both calls use this same instance.
     */
    AlarmRecever alarmRecever = null;

    private IAlermAIDL.Stub stub = new IAlermAIDL.Stub() {
        @Override
        public boolean startAlarm(int alertId, long alertTime, String value) throws RemoteException {
            // Runs on a binder thread rather than the main thread; the result is start_alarm's
            // pass flag, which is false when scheduling threw.
            return start_alarm(alertId,alertTime,value);
        }

        @Override
        public void startService() throws RemoteException {

        }
    };

    @Override
    public IBinder onBind(Intent arg0) {
        // Every bind receives the same stub instance.
        return stub;
    }

    /**
     * 启动服务
     */
    public void onCreate() {
        super.onCreate();
        alarmRecever = new AlarmRecever();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.lorrozo.insert.alarm");
        intentFilter2.addAction("com.lorrozo.other.cacle.alarm");
        // Registered before the initial query starts, so insert and cancel broadcasts sent while
        // it runs are still received.
        registerReceiver(alarmRecever, intentFilter2);
        getTodayReminder();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(alarmRecever);
    }
    /**
     * 启动闹钟
     * @param aId 唯一标示
     * @param mTime 启动的时间点 时间依据
     * @param txt 启动的时候提示信息
     */
    private boolean start_alarm(int aId ,long mTime,String txt){
         boolean pass = false;
        try{
            // Alarms are keyed by aId: the same request code with this action and package selects
            // the same pending broadcast, and calling set on it replaces the earlier alarm.
            Intent cIntent = new Intent();
            cIntent.putExtra("toast",txt);
            cIntent.putExtra("alarmId",aId);
            cIntent.putExtra("timeMillis",mTime);
            // 设置 Intent 的名称
            cIntent.setAction("com.lorrozo.alarm.notify");
            cIntent.setPackage("com.garrato.contactbook");
            PendingIntent sender = PendingIntent.getBroadcast(this,aId,
                    cIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

            AlarmManager alarmManager = (AlarmManager) this
                    .getSystemService(Context.ALARM_SERVICE);

            // RTC_WAKEUP treats mTime as wall-clock milliseconds since the epoch and wakes the
            // device when it fires; a time already in the past fires at once.
            alarmManager.set(AlarmManager.RTC_WAKEUP, mTime, sender);
            pass = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        // True only when every step above completed without an exception.
        return pass;
    }
    /**
     * 获取当天的备忘 以及备忘的闹钟
     */
    String minTime = "";
    String maxTime = "";
    private void getTodayReminder(){
       // Example: if the service is created at 10:00:00, minTime is that instant and maxTime is
       // 09:59:59 on the following day, both kept as millisecond strings.
       Calendar calendar =  Calendar.getInstance();
        calendar.setTime(new Date());
        minTime = calendar.getTimeInMillis()+"";
        calendar.add(Calendar.DATE,1);
        calendar.add(Calendar.SECOND,-1);
        maxTime = calendar.getTimeInMillis()+"";
        // The query runs on the io scheduler and its results arrive on the main thread. There each
        // record's mark is parsed as the trigger time in milliseconds and its record_value becomes
        // the alert text.
        new RecordManager().selectRecordReminder(String.valueOf(5)
                ,minTime,maxTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((obj)->{
                    if(null != obj){
                        if(obj.isEmpty()){
                            return;
                        }
                        for(Record rd : obj){
                            long id = rd.id;
                            String times = rd.mark;
                            String tost = rd.record_value;
                            long temp_timeMillis = Long.valueOf(times);
                            // The long id is cast to int to serve as the request code, so ids
                            // beyond the int range wrap to other values.
                            start_alarm((int) id , temp_timeMillis , tost);
                        }
                    }
                },(throwable)->{
                    Log.e( "throwable"+getClass().getName(), "错误");
                    // The failure message is shown as a long toast on the main thread.
                    Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    /**
     * Handles the two actions registered in onCreate. Insert looks up one record by id and arms
     * it; cancel removes the alarm rebuilt from the intent's extras.
     */
    class AlarmRecever extends BroadcastReceiver {

        public void onReceive(Context arg0, Intent arg1) {
            String action = arg1.getAction();
            // Both extras are read as long with 0 as the default, so a missing alarmId targets
            // request code 0.
            long alarmId = arg1.getLongExtra("alarmId",0);
            long timeMillis = arg1.getLongExtra("timeMillis",0);
            String toast = arg1.getStringExtra("toast");
            if ("com.lorrozo.insert.alarm".equals(action)) {
                // Passes the window computed in onCreate, not a window computed at the moment the
                // broadcast arrives.
                new RecordManager().selectRecordReminderById(alarmId,minTime,maxTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((obj)->{
                            if(null != obj){
                                if(obj.isEmpty()){
                                    return;
                                }
                                for(Record rd : obj){
                                    long id = rd.id;
                                    String times = rd.mark;
                                    String tost = rd.record_value;
                                    long temp_timeMillis = Long.valueOf(times);
                                    start_alarm((int) id , temp_timeMillis , tost);
                                }
                            }
                        },(throwable)->{
                            Log.e( "throwable"+getClass().getName(), "错误");
                            Toast.makeText(ZoxAlarmService.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        });
            }else if("com.lorrozo.other.cacle.alarm".equals(action)){
                // The long id is narrowed to int to match the request code used by start_alarm.
                cancelAlarm((int) alarmId, timeMillis , toast);
            }

        }
    }

    /**
     * 通过主键 取消闹钟
     * @param aId
     */
    private void cancelAlarm(int aId ,long mTime,String txt){
        try{
            // Rebuilt with the same action, package and request code as start_alarm so that cancel
            // matches that pending broadcast; extras take no part in the match.
            Intent cIntent = new Intent();
           cIntent.setAction("com.lorrozo.alarm.notify");
            cIntent.putExtra("toast",txt);
            cIntent.putExtra("alarmId",aId);
            cIntent.putExtra("timeMillis",mTime);
            cIntent.setPackage("com.garrato.contactbook");
            PendingIntent sender = PendingIntent.getBroadcast(this,aId,
                    cIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager alarmManager = (AlarmManager) this
                    .getSystemService(Context.ALARM_SERVICE);

            alarmManager.cancel(sender);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void backApp(int id) {

    }

    /**
     * 系统内存紧张时回调
     * @param level
     */
    public void onTrimMemory(int level) {
         // Every trim-memory callback, whatever its level, runs the process check.
         startWebServer();
    };


    /**
     * 判断是否开启服务
     */
    private void startWebServer() {
        // stub.startService is called only when isProessRunning returns false for the package
        // string.
        boolean running = new SysUtil().isProessRunning(this, "com.garrato.contactbook");
        if (!running) {
            try {
                stub.startService();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
