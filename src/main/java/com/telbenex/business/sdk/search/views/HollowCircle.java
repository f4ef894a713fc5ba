/*
 * Draws an anti-aliased ring (outline only, no fill) whose stroke width and color come from XML
 * attributes. setStokenColor changes the color and redraws. The context-only constructor leaves
 * both values at zero.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telbenex.business.sdk.AttrIds;

/**
 * 空心圆（即只有圆周，没有填充）
 */
public class HollowCircle extends View {
    private int strokeColor;
    private float strokeWidth;

    public HollowCircle(Context context) {
        super(context);
    }

    public HollowCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public HollowCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Both attributes default to 0. A zero stroke width draws a one-pixel hairline, and color
        // 0 is fully transparent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.HollowCircle);
        strokeWidth =  typedArray.getDimension(AttrIds.HollowCircle_cmnow_weather_stokenWidth, 0);
        strokeColor = typedArray.getColor(AttrIds.HollowCircle_cmnow_weather_stokenColor, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Paint is rebuilt from the fields on every draw, so a setter only has to invalidate.
        Paint paint =  new Paint();
        paint.setAntiAlias(true);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // The oval is inset by the full stroke width on each side, and the stroke is centred on
        // the oval's edge. With width 4 in a 100×100 view, the oval spans 4..96 and the stroke
        // covers 2..6 and 94..98.
        RectF oval = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawOval(oval, paint);
    }

    public void setStokenColor(int color) {
        strokeColor = color;
        invalidate();
    }
}
