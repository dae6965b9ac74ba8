// Replaces com.baidu.mobads (Baidu ad SDK, a vendor ad server): plain stand-in that shows no ad.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** Leaves the container empty and reports the ad as presented, then at once as dismissed. */
public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String placeId, boolean canClick) {
        handler.post(() -> {
            listener.onAdPresent();
            handler.post(listener::onAdDismissed);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
