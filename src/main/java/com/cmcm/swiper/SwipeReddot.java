package com.cmcm.swiper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The red dot of a corner: an oval with a tail into the screen corner (bottom right; the corner
 * view mirrors it for the left), waving while shown. The rect, bounds, path, callbacks and the
 * four animators are what ReddotAnimationStarter's collapse works on.
 */
public class SwipeReddot extends View {
    final RectF rect = new RectF();
    final RectF bounds = new RectF();
    final Path path = new Path();
    float size;
    float radiusX;
    float radiusY;
    float alpha;
    float fixedX;
    float animatedY;
    Callback startCallback;
    Callback midCallback;
    Callback endCallback;
    ValueAnimator leftAnimator;
    ValueAnimator topAnimator;
    ValueAnimator rightAnimator;
    ValueAnimator bottomAnimator;
    private ValueAnimator waveAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Told when the collapse starts. */
    interface Callback {
        void onAnimationStart();
    }

    public SwipeReddot(Context context) {
        super(context);
        paint.setColor(0xFFFF3B30);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = Math.min(w, h);
        radiusX = size / 6.0f;
        radiusY = size / 6.0f;
        rect.set(size / 2.0f - radiusX, size / 2.0f - radiusY, size / 2.0f + radiusX, size / 2.0f + radiusY);
    }

    /** Starts the wave: the dot swings towards the corner and back. */
    final void startWave() {
        if (waveAnimator == null) {
            waveAnimator = new ValueAnimator();
            waveAnimator.setDuration(600L);
            waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            waveAnimator.setRepeatMode(ValueAnimator.REVERSE);
            waveAnimator.addUpdateListener(new ReddotWaveUpdateListener(this));
        }
        if (!waveAnimator.isStarted()) {
            // The dot moves by up to an eighth of its size towards the corner.
            waveAnimator.setFloatValues(0.0f, size / 8.0f);
            waveAnimator.start();
        }
    }

    final boolean isAnimating() {
        return waveAnimator != null && waveAnimator.isRunning()
                || leftAnimator != null && leftAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (size <= 0) {
            return;
        }
        canvas.drawOval(rect, paint);
        canvas.drawPath(path, paint);
    }
}
