/*
 * Turns an alarm broadcast into a reminder notification with sound and vibration, and forwards
 * connectivity changes to RxBus subscribers as a connected flag.
 */
package com.lorrozo.xunke.view.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.util.SysUtil;

/**
 * Handles two actions: the alarm broadcast "com.lorrozo.alarm.notify" and network connectivity
 * changes.
 */
public class ZoxAlarmRecever extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // While BaseData.alarmStop is true the alarm action is ignored, as it also fails the
        // connectivity check below.
        if ("com.lorrozo.alarm.notify".equals(action)&&!BaseData.alarmStop){
            String toastString = intent.getStringExtra("toast");
            // alarmId becomes the notification id, so a later alarm with the same id replaces the
            // notification already shown.
            int alarmId = intent.getIntExtra("alarmId", 000);
            long timeMillis = intent.getLongExtra("timeMillis", 000);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_alarm);
            remoteViews.setImageViewResource(R.id.notification_alarm_logo, R.mipmap.icon);
            remoteViews.setTextViewText(R.id.notification_alarm_title,"提醒备忘");
            remoteViews.setTextViewText(R.id.notification_alarm_message, toastString);


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle("提醒备忘");//设置通知栏标题
            mBuilder.setContentText(toastString); //设置通知栏显示内容
            // The custom RemoteViews layout supplies the shown content; the title and text set
            // above also fill the ticker and standard fields.
            mBuilder.setContent(remoteViews);
            mBuilder.setContentIntent(getDefalutIntent(context, Notification.FLAG_AUTO_CANCEL)); //设置通知栏点击意图
            mBuilder.setSmallIcon(R.mipmap.icon); //设置通知小ICON
            mBuilder.setTicker(toastString);
            mBuilder.setAutoCancel(true);//设置点击关闭

            //设置通知时的震动铃声
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = mBuilder.build();
            // Assigning flags after build overwrites those the builder set, leaving the ongoing
            // and auto-cancel flags.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;//设置点击关闭

            NotificationManager mgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.notify(alarmId, notification);

        }else if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            // Subscribers to "net_change" receive the current result of isNetConnected.
            RxBus.get().post("net_change",new SysUtil().isNetConnected());
        }
    }

    /**
     * Wraps an empty Intent in an activity PendingIntent with request code 1 and the caller's
     * flags.
     */
    public  PendingIntent getDefalutIntent(Context context,int flags){
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,new Intent(), flags);
        return pendingIntent;
    }
}
