/*
 * Draws a bitmap stretched over the view's last nonzero size, or fills the view with its paint
 * when no usable bitmap is set, and turns fast downward flings into a close request. Touch events
 * first feed a VelocityTracker and then a GestureDetectorCompat driven by
 * BackgroundGestureListener. Events the detector does not consume are checked on finger-up for a
 * downward fling toward the view's side. The tracker is recycled on detach and obtained again on
 * reattach.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.cmcm.swiper.theme.fan.OnCloseListener;

public class CustomBackground extends View {
    Paint paint = null;
    boolean leftSide = false;
    Bitmap bitmap;
    float snapThreshold = 0.0F;
    int viewWidth = 0;
    int viewHeight = 0;

    private Rect srcRect = null;
    private Rect dstRect = null;

    int pageIndex;

    private GestureDetectorCompat gestureDetector;
    OnCloseListener closeListener;
    private VelocityTracker velocityTracker;

    public CustomBackground(Context context) {
        // This constructor creates no paint, tracker or gesture detector, so onTouchEvent skips
        // its own checks and passes each event straight to View.onTouchEvent.
        super(context);
    }

    public CustomBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        velocityTracker = VelocityTracker.obtain();

        gestureDetector = new GestureDetectorCompat(getContext(), new BackgroundGestureListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            // Without a usable bitmap the whole current area is filled using paint instead.
            canvas.drawRect(0.0F, 0.0F, getWidth(), getHeight(), paint);
            return;
        }

        // Rects are allocated once and updated from the current bitmap and size on each draw.
        if (srcRect == null) {
            srcRect = new Rect();
            dstRect = new Rect();
        }
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The destination uses the size stored by onSizeChanged, so before the first nonzero size
        // the bitmap is drawn into an empty rect.
        dstRect.set(0, 0, viewWidth, viewHeight);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        closeListener = onCloseListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-obtains the tracker recycled on detach, but only when the gesture detector exists,
        // that is, for views built with the attribute constructor.
        if (velocityTracker == null && gestureDetector != null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Nulling the field makes onTouchEvent stop feeding the tracker and skip the fling
            // check until it is reattached.
            velocityTracker = null;
        }
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // A zero width is ignored, so the last nonzero size stays in use for drawing.
        if (newWidth != 0) {
            viewWidth = newWidth;
            viewHeight = newHeight;
            // Scales 320 out of a 360-wide layout to the real width; e.g. a 720 px wide view gives
            // a threshold of 640.
            snapThreshold = (320F * viewWidth / 360F);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }

        // An event the detector consumes is reported as handled, and both the fling check and the
        // super call are skipped.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return handled;
        }

        if (event.getAction() == MotionEvent.ACTION_UP && velocityTracker != null) {
            // A unit of 1000 gives velocities in pixels per second, which are then compared with
            // the view width in pixels.
            velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = velocityTracker.getXVelocity();
            float yVelocity = velocityTracker.getYVelocity();
            //left side
            if (leftSide) {
                // On the left side a close needs a downward speed above the width, with horizontal
                // speed either below the width or leftward beyond it; e.g. with width 500, vx -600
                // and vy 800 closes, while vx 600 and vy 800 does not.
                if ((Math.abs(xVelocity) < getWidth() && yVelocity > getWidth()) || (xVelocity < (-getWidth()) && yVelocity > getWidth())) {
                    if (closeListener != null) {
                        closeListener.onClose(true);
                    }
                }
            } else {
                // This mirrors the left-side test, except that a rightward horizontal speed beyond
                // the width also qualifies.
                if ((Math.abs(xVelocity) < getWidth() && yVelocity > getWidth() ) || (xVelocity > getWidth() && yVelocity > getWidth())) {
                    if (closeListener != null) {
                        closeListener.onClose(true);
                    }
                }
            }
            // Clearing after each finger-up keeps earlier movement out of the next gesture's
            // velocity.
            velocityTracker.clear();
        }
        return super.onTouchEvent(event);
    }
}
