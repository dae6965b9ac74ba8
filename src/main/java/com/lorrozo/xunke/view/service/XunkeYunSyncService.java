/*
 * Background service that uploads local data changes. onCreate registers the "syn_up" RxBus
 * subject and subscribes to it once. Each event is a map of type, tbType and obj. obj is wrapped
 * in a one-element list and turned into a RestDir by XunkeYunSyncManager on an io thread, then
 * sent through Retrofit from the main thread. oldFlag holds the id of the last record or contact
 * insert queued, so the same one is not sent twice in a row, and it is reset to "0" when sending
 * fails. Record inserts also upload image or voice attachments.
 */
package com.lorrozo.xunke.view.service;

import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.lorrozo.xunke.model.RxBus;
import com.lorrozo.xunke.model.bean.BaseData;
import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Record;
import com.lorrozo.xunke.model.http.RetrofitManager;
import com.lorrozo.xunke.model.http.bean.RestDir;
import com.lorrozo.xunke.model.http.bean.ResultInfo;
import com.lorrozo.xunke.model.util.UploadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class XunkeYunSyncService extends Service {
    /**
     * Assigned in onCreate before upData subscribes to it.
     */
    Subject upSub = null;
    public static final int RECORD_TYPE_IMAGE = 3;
    public static final int RECORD_TYPE_VOICE = 2;
    public static final String DIR_RECORD_IMG = "/img/record";
    public static final String DIR_CONTACT = "/img/contact";

    public XunkeYunSyncService() {
    }

    //防止同一条数据被连续重复上传
    String oldFlag = "0";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration has to happen before upData, which subscribes to upSub directly.
        upSub = RxBus.get().register("syn_up");
        upData();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and sets up the subscription again.
        return START_STICKY;
    }

    private void upData() {
        upSub.flatMap(o -> {
            // Any RuntimeException from a malformed event, such as a failed cast or a missing key,
            // is logged and turned into an empty Observable, so the subscription keeps receiving
            // later events.
            try {
            Map stringObjectMap = (Map) o;
            String type = (String) stringObjectMap.get("type");
            String tbType = (String) stringObjectMap.get("tbType");
            Object changeList = stringObjectMap.get("obj");
            List<Object> changeListTemp = new ArrayList<Object>();
            changeListTemp.add(changeList);
            RestDir restDir = null;

            // Only "insert", "updata" and "delete" are recognised; any other type leaves restDir
            // null, and the subscriber skips it.
            switch (type) {
                case "insert":
                    if (type.equals("insert") && tbType.equals("record_change")) {
                        //单独判断对话，控制不被连续重复上传
                        if (changeListTemp != null && !changeListTemp.isEmpty()) {
                            Record record = (Record) changeListTemp.get(0);
                            // The same record id arriving twice in a row yields a null restDir the
                            // second time, so it is not re-sent.
                            if (!oldFlag.equals(record.recordId)) {
                                restDir = XunkeYunSyncManager.insert(tbType, changeListTemp);
                                oldFlag = record.recordId;
                            }
                            //无论是否同步对话都上传附件文件
                            upYunPicVoice(record);
                        }
                        break;
                    }
                    // Contacts share oldFlag with records, so any record or contact insert in
                    // between lets the same contact be queued again.
                    if (tbType.equals("contact_change")) {
                        if (changeListTemp != null && !changeListTemp.isEmpty()) {
                            Contact contact = (Contact) changeListTemp.get(0);
                            if (!oldFlag.equals(contact.contact_id)) {
                                restDir = XunkeYunSyncManager.insert(tbType, changeListTemp);
                                oldFlag = contact.contact_id;
                            }
                        }
                        break;
                    }

                    // Other table types are inserted with no duplicate check.
                    restDir = XunkeYunSyncManager.insert(tbType, changeListTemp);
                    break;
                case "updata":
                    restDir = XunkeYunSyncManager.updata(tbType, changeListTemp);
                    break;
                case "delete":
                    restDir = XunkeYunSyncManager.delete(tbType, changeListTemp);
                    break;

            }

            return Observable.just(restDir);
            } catch (RuntimeException e) {
                Log.e("throwable" + this.getClass().getName(), "错误", e);
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restDir -> {

                    // Null requests from duplicate checks, unknown types or unmatched change types
                    // are skipped here.
                    if (restDir != null) {
                        RestDir mRestDir = (RestDir) restDir;
                        //上传同步数据
                        try {
                            RetrofitManager.getRetrofitManager().getXkRetrofitManager().rest(mRestDir.getRestMap())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(o -> {
                                        //解析服务器返回结果
                                        ResultInfo resultInfo = new ResultInfo().MapToObject((Map) o);
                                    }, throwable -> {
                                        // Clearing the flag lets the same record or contact be
                                        // sent again after a failed upload.
                                        oldFlag = "0";
                                        Log.e("throwable" + this.getClass().getName(), "错误");
                                    });
                        } catch (NetworkErrorException e) {
                            oldFlag = "0";
                            e.printStackTrace();
                            // The toast runs on the main thread because this subscriber observes
                            // on AndroidSchedulers.mainThread().
                            Toast.makeText(XunkeYunSyncService.this, "请打开网络", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, throwable -> Log.e("throwable" + this.getClass().getName(), "错误"));

    }


    /**
     * 上传对话中的图片或声音
     *
     * @param record
     */
    private void upYunPicVoice(Record record) {
        // record_type is parsed as an int; 3 uploads the image at record_value under the user's
        // name plus "/img/record", 2 uploads the voice file, whose path already holds its
        // directory, and the listener ignores every callback.
        int recordType = Integer.valueOf(record.record_type);
        if (RECORD_TYPE_IMAGE == recordType) {
            String path = record.record_value;
            UploadUtil.getInstance().uploadImage(BaseData.currUser.UserName + DIR_RECORD_IMG, path);
        }
        if (RECORD_TYPE_VOICE == recordType) {
            String path = record.record_value; //地址中包含目录
            UploadUtil.getInstance().uploadVoice(path, new IUploadTaskListener() {
                @Override
                public void onUploadSucceed(FileInfo fileInfo) {

                }

                @Override
                public void onUploadFailed(int i, String s) {

                }

                @Override
                public void onUploadProgress(long l, long l1) {

                }

                @Override
                public void onUploadStateChange(ITask.TaskState taskState) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the subject is released with the service.
        RxBus.get().unregister("syn_up");
    }
}
