package com.cmcm.swiper.theme.fan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.swiper.DrawableIds;

/**
 * Two meteors that streak across the fan's sky when a page is turned to.
 */
public class CometView extends View {
    MeteorDrawable firstComet;
    MeteorDrawable secondComet;
    RateLimiter ticker;

    public CometView(Context context) {
        this(context, null);
    }

    public CometView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ticker = new CometTicker(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.swipe_straight);
        // Each streak is a fifth of the width long and moves in a quarter of the height band.
        this.firstComet = new MeteorDrawable(w, h / 2, w / 5, h / 10, bitmap, new CometListenerA(this));
        this.secondComet = new MeteorDrawable(w, h / 3, w / 6, h / 12, bitmap, new CometListenerB(this));
    }

    /** Plays both meteors, the second 200 ms after the first. */
    public final void reset() {
        post(new CometStepTask(this));
        postDelayed(new CometAnimTask(this), 200L);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.firstComet != null) {
            this.firstComet.draw(canvas);
        }
        if (this.secondComet != null) {
            this.secondComet.draw(canvas);
        }
    }
}
