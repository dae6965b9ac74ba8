// Replaces com.amap.api.maps (the AMap 3D map SDK, a native GL renderer): plain stand-in.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    /** Straight-line distance in metres between two points on the earth's sphere; 0 if one is missing. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) return 0f;
        double r = Math.PI / 180;
        double la1 = a.latitude * r, lo1 = a.longitude * r, la2 = b.latitude * r, lo2 = b.longitude * r;
        double dx = Math.cos(la1) * Math.cos(lo1) - Math.cos(la2) * Math.cos(lo2);
        double dy = Math.cos(la1) * Math.sin(lo1) - Math.cos(la2) * Math.sin(lo2);
        double dz = Math.sin(la1) - Math.sin(la2);
        return (float) (Math.asin(Math.sqrt(dx * dx + dy * dy + dz * dz) / 2) * 1.27420015798544E7);
    }
}
