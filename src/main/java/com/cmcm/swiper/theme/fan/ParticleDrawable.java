/*
 * A particle that paints a bitmap into a bounds rectangle with a paint whose alpha changes over
 * time. ParticleUpdateListener resizes the bounds and sets the alpha on each frame from the
 * animated value, and tells the CometListener callback after each update.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ParticleDrawable extends Drawable {
    int centerX = 0;
    int centerY = 0;
    int baseSize = 0;
    long startTime = 0L;
    private Bitmap bitmap = null;
    RectF bounds = null;
    Paint paint = null;
    ValueAnimator animator;
    CometListener callback;

    public ParticleDrawable(int centerX, int centerY, int maxSpawnRadius, long startTime,
                            Bitmap bitmap, CometListener update) {
        this.centerX = centerX;
        this.centerY = centerY;
        // Picks a random size between a quarter of the radius and twice the radius. For radius 40,
        // 40/4 = 10 (integer division) plus 70 times a random value in [0, 1), giving 10 to 79
        // after truncation.
        this.baseSize = (int)((float)(maxSpawnRadius / 4)
                + ((float)maxSpawnRadius + 3.0F * (float)maxSpawnRadius / 4.0F) * Math.random());
        this.bitmap = bitmap;
        this.callback = update;
        this.startTime = startTime;
        this.bounds = new RectF();
        this.paint = new Paint();
        this.paint.setAlpha(255);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, null, this.bounds, this.paint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
