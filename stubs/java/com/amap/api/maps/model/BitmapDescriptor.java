// Replaces com.amap.api.maps (the AMap 3D map SDK, a native GL renderer): plain stand-in.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
