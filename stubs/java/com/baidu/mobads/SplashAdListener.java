// Replaces com.baidu.mobads (Baidu ad SDK, a vendor ad server): plain stand-in that shows no ad.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
