package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The earth and its moon on the fan's inner ring, marking the page in front: the three page tabs
 * lie 15, 45 and 75 degrees from the vertical through the corner, and the earth moves between them
 * as the fan turns.
 */
public class EarthView extends View {
    /** Angle from the first to the last page tab, which SelectTexters spreads its labels over. */
    public static final int sweepAngle = 60;

    ValueAnimator rotateAnimator;
    float baseRotation = 15;
    boolean reversed = true;
    EarthMoonDrawable renderer;

    public EarthView(Context context) {
        this(context, null);
    }

    public EarthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.renderer = new EarthMoonDrawable(this);
    }

    public void setIsLeft(boolean isLeft) {
        this.reversed = !isLeft;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /** offset is the fan's turn in degrees (±100 a page), index the page in front. */
    public void onScroll(float offset, int index) {
        this.baseRotation = 15 + index * sweepAngle / 2f + offset * sweepAngle / 200f;
        this.renderer.ticker.requestUpdate(false);
    }

    public void start() {
        if (!this.rotateAnimator.isStarted()) {
            this.rotateAnimator.start();
        }
    }

    public void stop() {
        this.rotateAnimator.cancel();
    }

    /** Stops and frees the bitmaps; EarthLoadTask decodes them again. */
    public void pause() {
        stop();
        recycle(this.renderer.earthBitmap);
        recycle(this.renderer.moonBitmap);
    }

    public void release() {
        pause();
    }

    private static void recycle(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (this.reversed) {
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        // The earth sits 100/360 of the width from the corner, turned from the vertical by
        // baseRotation.
        canvas.rotate(this.baseRotation, 0, getHeight());
        float ring = getWidth() * 100f / 360f;
        canvas.translate(-this.renderer.radius, getHeight() - ring - this.renderer.radius);
        this.renderer.draw(canvas);
        canvas.restore();
    }
}
