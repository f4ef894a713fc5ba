package com.cmcm.swiper.theme.fan.christmas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.swiper.theme.fan.RateLimiter;

/**
 * The snow theme's fan background: its picture turned about the bottom corner by the fan's tilt,
 * with a copy a quarter turn further while it turns.
 */
public class SnowThemeBackground extends View {
    Bitmap bitmap;
    float tiltAngle = 0;
    RateLimiter redrawTask;
    private boolean isLeft = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public SnowThemeBackground(Context context) {
        this(context, null);
    }

    public SnowThemeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.redrawTask = new BackgroundRedrawTask(this);
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        invalidate();
    }

    /** The picture fills the view's square once it is loaded. */
    final void onBitmapLoaded() {
        this.bounds.set(0, 0, getWidth(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bounds.set(0, 0, w, w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            return;
        }
        float size = getWidth();
        // The pivot sits 16/320 of the size in from the corner, as for the other fan layers.
        float radius = size * 16 / 320;
        canvas.save();
        if (!this.isLeft) {
            canvas.scale(-1, 1, size / 2, getHeight() / 2f);
        }
        canvas.translate(0, getHeight() - size);
        canvas.save();
        canvas.rotate(this.tiltAngle, radius, size - radius);
        canvas.drawBitmap(this.bitmap, null, this.bounds, this.paint);
        canvas.restore();
        if (this.tiltAngle != 0) {
            canvas.rotate(this.tiltAngle + 90, radius, size - radius);
            canvas.drawBitmap(this.bitmap, null, this.bounds, this.paint);
        }
        canvas.restore();
    }
}
