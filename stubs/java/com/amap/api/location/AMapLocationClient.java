// Replaces com.amap.api.location (the AMap location SDK, which needs device radios and vendor servers): plain stand-in.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Each start (while stopped) posts one fix to the listener on the main thread. The fix is read
 * from the system property "amap.location" as "latitude,longitude,province,city,address", by
 * default a point in Shenzhen's Nanshan district.
 */
public class AMapLocationClient {
    private static final String DEFAULT_FIX = "22.5405,113.947,广东省,深圳市,广东省深圳市南山区科技园南区";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(() -> {
            if (started && listener != null) listener.onLocationChanged(fix());
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fix() {
        String[] f = System.getProperty("amap.location", DEFAULT_FIX).split(",", 5);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(f[0]));
        location.setLongitude(Double.parseDouble(f[1]));
        location.province = f[2];
        location.city = f[3];
        location.address = f[4];
        return location;
    }
}
