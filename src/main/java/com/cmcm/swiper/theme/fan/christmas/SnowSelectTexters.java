package com.cmcm.swiper.theme.fan.christmas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.cmcm.swiper.theme.fan.RateLimiter;
import com.cmcm.swiper.theme.fan.SelectTexters;

/**
 * The snow theme's page labels: the labels of SelectTexters over a snowy plate, with ice on top.
 */
public class SnowSelectTexters extends SelectTexters {
    Bitmap backBitmap;
    Bitmap iceBitmap;
    SnowSpeedProvider speedProvider;
    private final RateLimiter redrawTask;
    private final RectF plate = new RectF();

    public SnowSelectTexters(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.redrawTask = new SelectTextersRedrawTask(this);
    }

    /** The provider gives the page in front, which the labels show when the fan rests. */
    public void setOnTypeGetter(SnowSpeedProvider provider) {
        this.speedProvider = provider;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.plate.set(0, 0, w, h);
        post(new SelectTextersResetRunnable(this));
    }

    /** offset is the fan's turn in degrees (±100 a page), index the page in front. */
    public final void setSwipeProgress(float offset, int index) {
        updateAlpha(offset, index);
        this.redrawTask.requestUpdate(offset == 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.backBitmap != null && !this.backBitmap.isRecycled()) {
            canvas.drawBitmap(this.backBitmap, null, this.plate, null);
        }
        super.dispatchDraw(canvas);
        if (this.iceBitmap != null && !this.iceBitmap.isRecycled()) {
            canvas.drawBitmap(this.iceBitmap, null, this.plate, null);
        }
    }
}
