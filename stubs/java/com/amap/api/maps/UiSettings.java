// Replaces com.amap.api.maps (the AMap 3D map SDK, a native GL renderer): plain stand-in.
package com.amap.api.maps;

public class UiSettings {
    private boolean scaleControls, myLocationButton;

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
