package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.DimenRes;

/**
 * A circle that grows from the search icon across the search bar (the wave of opening search).
 * Subclasses drive its radius between minRadius (half the bar's height) and maxRadius (half its
 * length, less the assist radius) and say when it is drawn.
 */
public abstract class SearchWaveViewBase extends View {
    boolean initialized;
    int radius;
    int minRadius;
    int maxRadius;
    int halfSize;
    int assistRadius;
    /**
     * The span from minRadius to maxRadius.
     */
    int innerRadius;
    float radiusScale = -1.0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator waveAnimator;

    public SearchWaveViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(ColorRes.search_edit_group_bg));
        assistRadius = getResources().getDimensionPixelSize(DimenRes.search_bar_circle_redius_assit);
    }

    protected abstract boolean isActive();

    /**
     * Sizes from the laid-out view, or from the screen width before the first layout.
     */
    protected void computeSizes() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDimensionPixelSize(
                DimenRes.search_bar_height);
        halfSize = Math.max(width, height) / 2;
        minRadius = height / 2;
        maxRadius = halfSize - assistRadius;
        innerRadius = Math.max(1, maxRadius - minRadius);
        initialized = true;
    }

    protected void setWaveAlpha(int alpha) {
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initialized = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isActive() || (waveAnimator != null && waveAnimator.isRunning())) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        radius = minRadius;
        setVisibility(GONE);
    }

    /**
     * The wave grows from where it stands to its full size over 300 ms.
     */
    public void startAnimation() {
        if (!initialized) {
            computeSizes();
        }
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        setVisibility(VISIBLE);
        waveAnimator = ValueAnimator.ofInt(Math.max(radius, minRadius), maxRadius);
        waveAnimator.setDuration(300);
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Integer) animation.getAnimatedValue();
                setWaveAlpha(255 * (radius - minRadius) / innerRadius);
                invalidate();
            }
        });
        waveAnimator.start();
    }
}
