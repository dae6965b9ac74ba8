/*
 * Runs Android runtime permission requests as Observables. request returns an immediate true when
 * every permission is already granted; otherwise it stores an AsyncSubject under a fresh request
 * code and asks the system. The hosting Activity must forward onRequestPermissionsResult here,
 * which finds the subject by code, emits one combined boolean and completes it. All callers share
 * one lazily created instance, so pending requests live in one map.
 */
package com.lorrozo.xunke.model.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * 运行时权限请求, 结果由 Activity 的 onRequestPermissionsResult 转给本类
 */
public class RxPermissions {

    private static RxPermissions instance;

    /**
     * Pending requests keyed by request code; an entry is removed when its result arrives.
     */
    private final Map<Integer, AsyncSubject<Boolean>> requests = new HashMap<>();
    private int requestCode = 0;

    public static synchronized RxPermissions getInstance() {
        if (instance == null) {
            instance = new RxPermissions();
        }
        return instance;
    }

    public boolean isGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        boolean show = false;
        for (String permission : permissions) {
            show = show || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return Observable.just(show);
    }

    public Observable<Boolean> request(Activity activity, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted = granted && isGranted(activity, permission);
        }
        if (granted) {
            return Observable.just(true);
        }
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        // Codes cycle through 0..255: the first call yields 1, and the call after 255 yields 0.
        requestCode = (requestCode + 1) & 0xff;
        requests.put(requestCode, subject);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        // An AsyncSubject emits only once it completes, and it replays that value, so a subscriber
        // gets the result even if it subscribes after the result arrives.
        return subject;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AsyncSubject<Boolean> subject = requests.remove(requestCode);
        // Codes this class did not issue, or has already answered, are ignored.
        if (subject == null) {
            return;
        }
        // An empty permission list counts as denied. Each permission is granted only when a result
        // exists at the same index and equals PERMISSION_GRANTED, and all of them must be granted
        // for true.
        boolean granted = permissions.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            Permission permission = new Permission(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            granted = granted && permission.granted;
        }
        subject.onNext(granted);
        subject.onCompleted();
    }
}
