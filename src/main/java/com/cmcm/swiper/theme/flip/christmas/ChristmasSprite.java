/*
 * One decorative bitmap that slides from a start point to an end point while its tilt unwinds to
 * zero, drawn at a given overall progress. Points, pivot and bitmap size come from the owning
 * view's scaling helpers at construction, so the view's scale factors must be set first. recycle
 * frees the bitmap, after which drawFrame draws nothing.
 */
package com.cmcm.swiper.theme.flip.christmas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public final class ChristmasSprite {
    protected Bitmap bitmap;
    protected Point startPoint;
    protected Point endPoint;
    protected float rotation;
    protected Point pivot;
    protected int duration;
    protected int delay;
    protected float progress;
    protected Rect srcRect;
    protected Rect dstRect;
    final ChristmasView view;

    public ChristmasSprite(ChristmasView view, int resource, int startX, int startY, int endX, int endY, float rotation, int pivotX, int pivotY, int duration, int delay) {
        this.view = view;
        this.bitmap = ChristmasView.loadScaledBitmap(view, resource);
        this.startPoint = ChristmasView.toScreenPoint(view, startX, startY);
        this.endPoint = ChristmasView.toScreenPoint(view, endX, endY);
        this.rotation = rotation;
        this.pivot = ChristmasView.toScreenPoint(view, pivotX, pivotY);
        this.duration = duration;
        this.delay = delay;
        this.srcRect = ChristmasView.sourceRect(this.bitmap);
        this.dstRect = ChristmasView.destinationRect(view, this.bitmap);
    }

    public final void drawFrame(Canvas canvas, Paint paint, float progress) {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            // Overall progress maps onto a 700-unit timeline, and the sprite's own progress is its
            // elapsed share of duration once the delay has passed. Example: progress 0.5 with
            // delay 200 and duration 500 gives (350 - 200) / 500 = 0.3.
            if (this.delay > 0) {
                this.progress = (700f * progress) - ((float) this.delay);
                this.progress /= (float) this.duration;
            } else {
                this.progress = (700f * progress) / ((float) this.duration);
            }
            // Clamping to the range 0 to 1 holds the sprite at its start until the delay ends and
            // at its end once its duration is over.
            if (this.progress > 1.0f) {
                this.progress = 1.0f;
            } else if (this.progress < 0.0f) {
                this.progress = 0.0f;
            }
            canvas.save();
            canvas.translate((((float) (this.endPoint.x - this.startPoint.x)) * this.progress) + ((float) this.startPoint.x), (((float) (this.endPoint.y - this.startPoint.y)) * this.progress) + ((float) this.startPoint.y));
            // The tilt is the full rotation at progress 0 and zero at progress 1, turning about
            // the pivot.
            canvas.rotate(this.rotation * (1.0f - this.progress), (float) this.pivot.x, (float) this.pivot.y);
            canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, paint);
            canvas.restore();
        }
    }

    public final void recycle() {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }
}
