package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alterel.base.util.concurrent.BackgroundThread;

import java.util.ArrayList;

/**
 * The star field behind the fan: a star tile turning slowly about the bottom corner of its side,
 * with a few twinkles each time a page is turned to. A tap beyond the fan asks the close listener
 * to close.
 */
public class SpaceStarts extends View {
    float angle = 0;
    RateLimiter updateLimiter;
    Bitmap bitmap;
    int tileWidth;
    boolean isLeft = false;
    float radius = 0;
    OnCloseListener listener;
    private float scrollAngle = 0;
    private ValueAnimator rotateAnimator;
    private final GestureDetectorCompat gestureDetector;
    private final ArrayList<ParticleDrawable> particles = new ArrayList<ParticleDrawable>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF tileBounds = new RectF();

    public SpaceStarts(Context context) {
        this(context, null);
    }

    public SpaceStarts(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.updateLimiter = new StarsRateLimiter(this);
        this.gestureDetector = new GestureDetectorCompat(context, new StarsGestureListener(this));
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        invalidate();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fan ends 348/360 of the width from its corner, as FanMum measures it.
        this.radius = w * 348f / 360f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.save();
            if (!this.isLeft) {
                canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
            }
            // The tile is drawn at twice its decoded size from the corner, with a copy a quarter
            // turn further so the turning field stays covered.
            float tileHeight = this.tileWidth * this.bitmap.getHeight() / (float) this.bitmap.getWidth();
            this.tileBounds.set(0, getHeight() - tileHeight, this.tileWidth, getHeight());
            canvas.rotate(this.angle + this.scrollAngle, 0, getHeight());
            canvas.drawBitmap(this.bitmap, null, this.tileBounds, this.paint);
            canvas.rotate(90, 0, getHeight());
            canvas.drawBitmap(this.bitmap, null, this.tileBounds, this.paint);
            canvas.restore();
        }
        for (ParticleDrawable particle : this.particles) {
            particle.draw(canvas);
        }
    }

    /** Starts the slow turn, a quarter turn a minute. */
    public void start() {
        if (this.rotateAnimator == null) {
            this.rotateAnimator = ValueAnimator.ofFloat(0f, -90f);
            this.rotateAnimator.setDuration(60000L);
            this.rotateAnimator.setInterpolator(new LinearInterpolator());
            this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.rotateAnimator.addUpdateListener(new StarsAnimUpdateListener(this));
        }
        if (!this.rotateAnimator.isStarted()) {
            this.rotateAnimator.start();
        }
    }

    public void stop() {
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }
    }

    /** Stops and frees the star tile; clearCache loads it again. */
    public void pause() {
        stop();
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
    }

    /** Loads the star tile, if it is missing, off the UI thread. */
    public void clearCache() {
        BackgroundThread.post(new StarsBitmapLoader(this));
    }

    public void release() {
        pause();
        this.particles.clear();
    }

    /** Twinkles: five flares light up and fade, one after another, inside the fan. */
    public void reset() {
        this.particles.clear();
        for (int i = 0; i < 5; i++) {
            float distance = (float) (this.radius * Math.random());
            double direction = Math.random() * Math.PI / 2;
            int x = (int) (distance * Math.cos(direction));
            int y = getHeight() - (int) (distance * Math.sin(direction));
            ParticleDrawable particle = new ParticleDrawable(this.isLeft ? x : getWidth() - x, y, (int) (this.radius / 20),
                    SystemClock.uptimeMillis() + i * 120L, this.bitmap, new SunRedrawCallback(this));
            particle.animator = ValueAnimator.ofFloat(0f, 1f, 0f);
            particle.animator.setDuration(600L);
            particle.animator.setStartDelay(i * 120L);
            particle.animator.addUpdateListener(new ParticleUpdateListener(particle));
            particle.animator.start();
            this.particles.add(particle);
        }
    }

    /** The fan turned by offset degrees: the stars follow a tenth of it. */
    public void onScroll(float offset, boolean visible) {
        this.scrollAngle = (this.isLeft ? 1 : -1) * offset / 10;
        if (visible) {
            this.updateLimiter.requestUpdate(false);
        }
    }

    /** The entrance turn: from the given angle (below 0) back to rest. */
    public void setSplashRotated(float from) {
        // StarsRotateListener folds 90 + from .. 90 into from .. 0.
        ValueAnimator animator = ValueAnimator.ofFloat(90f + from, 90f);
        animator.setDuration(600L);
        animator.addUpdateListener(new StarsRotateListener(this));
        animator.start();
    }
}
