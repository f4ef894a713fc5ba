package com.cmcm.swiper.theme.fan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.swiper.ColorRes;

/**
 * The fan's background ring around the bottom corner of its side.
 */
public class FanBackground extends View {
    private boolean isLeft = false;
    private final Paint paint;

    public FanBackground(Context context) {
        this(context, null);
    }

    public FanBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(getResources().getColor(ColorRes.color_swipe_first_circle_default));
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getWidth();
        float inset = size / 28;
        // The ring spans radii 0.3775 to 0.9025 of the width around the corner, under the fan.
        this.paint.setStrokeWidth(size * 0.525f);
        canvas.drawCircle(this.isLeft ? inset : size - inset, getHeight() - inset, size * 0.64f, this.paint);
    }
}
