// Replaces com.baidu.mobads (Baidu ad SDK, a vendor ad server): plain stand-in that shows no ad.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

/** An empty banner: no ad is ever loaded, so the listener is never called. */
public class AdView extends RelativeLayout {
    public AdView(Context context, String placeId) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
    }
}
