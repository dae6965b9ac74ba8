// Replaces com.amap.api.location (the AMap location SDK, which needs device radios and vendor servers): plain stand-in.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
