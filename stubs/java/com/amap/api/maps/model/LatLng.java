// Replaces com.amap.api.maps (the AMap 3D map SDK, a native GL renderer): plain stand-in.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
