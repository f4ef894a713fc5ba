/*
 * Draws a filled white circle that grows and fades out. startWave sets the center, limits and
 * timing, resets the paint, then invalidates. Each draw with visible alpha posts one delayed
 * message to FadeHandler, whose tick changes alpha and radius and invalidates again, so draws and
 * ticks alternate until alpha hits zero and the listener is notified.
 */
package com.talvelor.ui.cover.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class Wave extends View {

    /**
     * Package-private so FadeHandler can read and change them on each tick.
     */
    int maxRadius;
    int step;
    private float centerX;
    private float centerY;
    int radius;
    Paint paint;

    public Wave(Context context) {
        super(context);
        initPaint();
    }

    public Wave(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    private WaveListener listener;

    private long frameDelay;

    private int duration;

    public final void startWave(int x, int y, int maxRadius, int step, int duration, long delay) {
        centerX = x;
        centerY = y;
        this.maxRadius = maxRadius;
        this.step = step;
        this.duration = duration;
        this.frameDelay = delay;
        // A new white Paint has full alpha 255 and radius restarts at 1; with step 51, alpha runs
        // 255, 204, 153, 102, 51, 0.
        initPaint();
        invalidate();
    }

    /**
     * The field initializer runs before either constructor body, so the handler exists before any
     * draw.
     */
    private Handler handler = new FadeHandler(this);

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        radius = 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each drawn frame queues the next tick. At zero alpha the listener fires instead, once:
        // a later draw of the faded wave tells no one.
        if (paint.getAlpha() > 0) {
            // If either center coordinate is not positive, nothing is drawn and no tick is queued,
            // so alpha never changes.
            if (centerX > 0 && centerY > 0) {
                canvas.drawCircle(centerX, centerY, radius, paint);
                handler.sendEmptyMessageDelayed(0, frameDelay);
            }
        } else if (listener != null) {
            WaveListener faded = listener;
            listener = null;
            faded.onFadedOut();
        }
    }

    public void setListener(WaveListener listener) {
        this.listener = listener;
    }
}
