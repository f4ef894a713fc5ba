package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.DrawableIds;

/**
 * The nebula behind the fan: a bright and a dark star layer turning about the bottom corner, the
 * dark one slowly on its own, the bright one with the fan.
 */
public class BackItemGalaxy extends View {
    boolean sameDirection = false;
    float size = 0;
    float brightAngle = 0;
    float darkAngle = 0;
    float animValue = 0;
    final RectF darkBounds = new RectF();
    final RectF brightBounds = new RectF();
    final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final GalaxyDrawable galaxyDrawable;
    private ValueAnimator darkAnimator;

    public BackItemGalaxy(Context context) {
        this(context, null);
    }

    public BackItemGalaxy(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.galaxyDrawable = new GalaxyDrawable(this);
    }

    public void setIsLeft(boolean isLeft) {
        // Drawn as is on the left, mirrored on the right.
        this.sameDirection = isLeft;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.size = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.galaxyDrawable.draw(canvas);
    }

    /** Starts the dark layer's own turn, a quarter turn in 90 s. */
    public void start() {
        if (this.darkAnimator == null) {
            this.darkAnimator = ValueAnimator.ofFloat(0f, -90f);
            this.darkAnimator.setDuration(90000L);
            this.darkAnimator.setInterpolator(new LinearInterpolator());
            this.darkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.darkAnimator.addUpdateListener(new GalaxyAngleUpdater(this));
            this.darkAnimator.addUpdateListener(new BackItemAnimatorUpdateListener(this));
        }
        if (!this.darkAnimator.isStarted()) {
            this.darkAnimator.start();
        }
    }

    public void stop() {
        if (this.darkAnimator != null) {
            this.darkAnimator.cancel();
        }
    }

    /** Stops and frees the star layers; clearCache loads them again. */
    public void pause() {
        stop();
        if (this.galaxyDrawable.brightStars != null) {
            this.galaxyDrawable.brightStars.recycle();
        }
        if (this.galaxyDrawable.darkStars != null) {
            this.galaxyDrawable.darkStars.recycle();
        }
    }

    /** Loads the star layers, if they are missing, off the UI thread. */
    public void clearCache() {
        BackgroundThread.post(new GalaxyLoadTask(this.galaxyDrawable));
    }

    public void release() {
        pause();
    }

    /** The fan turned by offset degrees: the bright layer follows a third of it. */
    public void onScroll(float offset, boolean visible) {
        this.brightAngle = -Math.abs(offset) * 0.3f;
        if (visible) {
            invalidate();
        }
    }

    /** The entrance: both layers turn from the given angle (below 0) to rest under a fading glow. */
    public void setSplashRotated(float from) {
        this.galaxyDrawable.glowBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.swipe_stars_bright);
        // GalaxyRotationUpdater folds 90 + from .. 90 into from .. 0.
        ValueAnimator rotation = ValueAnimator.ofFloat(90f + from, 90f);
        rotation.setDuration(600L);
        rotation.addUpdateListener(new GalaxyRotationUpdater(this));
        rotation.start();
        ValueAnimator fade = ValueAnimator.ofFloat(255f, 0f);
        fade.setDuration(600L);
        fade.addUpdateListener(new GalaxyFadeUpdater(this));
        fade.start();
    }
}
