/*
 * Once started, this view keeps drawing concentric circles from its center, and each one grows and
 * fades a little on every frame. Two parallel lists hold each ring's alpha (as a string) and its
 * growth, indexed together. onDraw advances every ring, adds a new ring when the newest has grown
 * far enough, drops the oldest when it is fully grown or transparent, then invalidates to draw
 * again. stop clears the rings and start seeds one again.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RippleCicle extends View {

    private boolean isStarting = false;
    private int maxWidth = 255;
    private Paint paint;
    int color = 5885173;
    private List<String> alphaList = new ArrayList<String>();
    private List<Integer> startWidthList = new ArrayList<Integer>();

    public RippleCicle(Context context) {
        super(context);
        init();
    }

    public RippleCicle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleCicle(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(color);
        alphaList.add("255");
        startWidthList.add(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.TRANSPARENT);
        if (isStarting) {
            maxWidth = getWidth()/2;
            // Growth per frame is the radius range split into 255 steps, matching the one-step
            // alpha fade: a 600 px wide view gives maxWidth 300 and dw 1.
            int dw = maxWidth / 255;
            for (int i = 0; i < alphaList.size(); i++) {
                int alpha = Integer.parseInt(alphaList.get(i));
                int startWidth = startWidthList.get(i);
                paint.setAlpha(alpha);
                // The radius is offset by 50, so a fresh ring already has a 50 px radius.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, startWidth+50, paint);
                if (isStarting && alpha > 0 && startWidth < maxWidth) {
                    alphaList.set(i, "" + (alpha-1));
                    startWidthList.set(i, startWidth + dw);
                }
            }
            int size = startWidthList.size();
            // The list may be empty here once its last ring has faded; a new ring is seeded then.
            // A new ring is also spawned once the newest ring's width reaches dw + 50, which with
            // dw 1 is 51 frames after it started.
            if (isStarting && (size == 0 || startWidthList.get(size - 1) >= dw + 50)) {
                alphaList.add("255");
                startWidthList.add(0);
            }

            // Index 0 is readable here because the spawn step above leaves at least one ring; at
            // most one ring, the oldest, is removed per frame.
            if (isStarting && (startWidthList.get(0) >= maxWidth
                    || Integer.parseInt(alphaList.get(0)) <= 0)) {
                startWidthList.remove(0);
                alphaList.remove(0);
            }
        }
        // Called even when stopped, so onDraw keeps running every frame.
        invalidate();
    }

    public void start() {
        // stop() empties the lists; seed a first ripple again
        if (startWidthList.isEmpty()) {
            alphaList.add("255");
            startWidthList.add(0);
        }
        this.isStarting = true;
    }

    public void stop() {
        startWidthList.clear();
        alphaList.clear();
        invalidate();
        this.isStarting = false;
    }

    public boolean isStarting() {
        return this.isStarting;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }
}
