/*
 * Throttles clicks per view inside each Context. clicks(view) emits the view unless an emission
 * for it happened less than 1000 ms earlier, in which case it returns an empty Observable. Only
 * emitting calls record a time, so calls at 0, 600 and 1200 ms emit, skip, then emit.
 */
package com.lorrozo.xunke.model;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;

/**
 * 点击防抖: 同一界面的同一个View一秒内只发出第一次点击
 */
public class RxView {

    /**
     * Weak Context keys allow the Context to be collected. remvoObservable drops a Context's times
     * immediately.
     */
    private static final Map<Context, Map<View, Long>> clickTimes = new WeakHashMap<>();

    public static Observable<Object> clicks(View view) {
        Context context = view.getContext();
        Map<View, Long> times = clickTimes.get(context);
        if (times == null) {
            times = new HashMap<>();
            clickTimes.put(context, times);
        }
        long now = System.currentTimeMillis();
        Long last = times.get(view);
        if (last != null && now - last < 1000) {
            return Observable.empty();
        }
        times.put(view, now);
        return Observable.just((Object) view);
    }

    public static void remvoObservable(Context context) {
        clickTimes.remove(context);
    }
}
