/*
 * Draws a filled circle with a thin outline ring on top of it. Both are sized from the width and
 * height given at construction, not from the drawable's bounds. The fill paint covers the full
 * radius, and the stroke paint draws a one-dp ring just inside that edge.
 */
package com.alterel.curlfloat.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.alterel.curlfloat.util.display.DensityUtil;

/**
 * 
 * @Description: 用一个drable来实现显示不同颜色的圆形。<br/>
 *               注意，size的变化不会导致显示区域自动拉伸。
 */
public final class CircleDrawable extends Drawable {

    private Paint fillPaint;

    private Paint strokePaint;

    /**
     * Sets both the circle's diameter and its horizontal center; draw never reads the bounds.
     */
    private int width;

    /**
     * Used only for the vertical center.
     */
    private int height;

    private Context context;

    /**
     * @param context
     * @param width
     * @param height
     * @param fillColor
     *            初始圆点颜色
     * @param strokeColor
     *            圆圈颜色
     */
    public CircleDrawable(Context context, int width, int height, int fillColor,
        int strokeColor) {
        super();
        this.width = width;
        this.height = height;

        // 画圆点的画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        this.context = context;

        // 画圆圈的画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // One dp converted to pixels, so the ring is about three pixels thick on a screen with
        // density 3.
        strokePaint.setStrokeWidth(DensityUtil.dpToPx(context, 1.0F));
        strokePaint.setColor(strokeColor);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawCircle(width / 2, height / 2, width / 2, fillPaint);
        // The radius shrinks by half the stroke width so the whole ring lies inside the filled
        // disc. With width 45 and a 3 px stroke, integer division gives a center of 22 and a fill
        // radius of 22, and the ring radius is 20.5.
        canvas.drawCircle(width / 2, height / 2, width / 2 - strokePaint.getStrokeWidth() / 2,
            strokePaint);
    }

    @Override
    public final void setAlpha(int alpha) {}

    @Override
    public final void setColorFilter(ColorFilter cf) {}

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

}
