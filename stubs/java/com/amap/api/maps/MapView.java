// Replaces com.amap.api.maps (the AMap 3D map SDK, a native GL renderer): plain stand-in.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty view holding one AMap. The first onResume reports the map as loaded; each later
 * onResume re-activates the location source, as the real map does after a pause.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
        if (loaded) {
            map.activate();
            return;
        }
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map.mapLoadedListener != null) map.mapLoadedListener.onMapLoaded();
        });
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }
}
