package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * The sun in the fan's corner, turning slowly while it is shown. The view covers the quarter of the
 * sun that shows, its corner on the side set by setIsLeft.
 */
public class SunView extends View {
    Bitmap bitmap;
    RateLimiter limiter;
    private boolean isLeft = false;
    private ValueAnimator rotateAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SunView(Context context) {
        this(context, null);
    }

    public SunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.limiter = new SunRateLimiter(this);
        new SunBitmapLoader(this).run();
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        // The parent must be a FrameLayout; the sun sits in the bottom corner of the side.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.gravity = Gravity.BOTTOM | (isLeft ? Gravity.LEFT : Gravity.RIGHT);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sun's quarter is 95/360 of the fan's width, as FanThemeView pivots it.
        int size = MeasureSpec.getSize(widthMeasureSpec) * 95 / 360;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        this.rotateAnimator.setDuration(30000L);
        this.rotateAnimator.setInterpolator(new LinearInterpolator());
        this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.rotateAnimator.addUpdateListener(new SunUpdateListener(this));
        this.rotateAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }

    /** Stops turning and frees the bitmap; SunBitmapLoader decodes it again. */
    public void pause() {
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
    }

    public void release() {
        pause();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            return;
        }
        // The view is the sun's quarter: the sun is centred on the corner, its radius the width.
        float radius = getWidth();
        float cx = this.isLeft ? 0 : getWidth();
        this.bounds.set(cx - radius, getHeight() - radius, cx + radius, getHeight() + radius);
        canvas.save();
        if (this.rotateAnimator != null) {
            canvas.rotate((Float) this.rotateAnimator.getAnimatedValue(), cx, getHeight());
        }
        canvas.drawBitmap(this.bitmap, null, this.bounds, this.paint);
        canvas.restore();
    }
}
