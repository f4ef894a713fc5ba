/*
 * Draws a filled, anti-aliased shape in one color, sized by the width and height given to the
 * constructor. The outline is built once as a Path of two cubic curves joined by straight lines,
 * and every draw reuses it; setAlpha and setColorFilter leave it unchanged.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;

public final class RibbonDrawable extends BitmapDrawable {
    private float width, height;
    private Paint paint;
    private int color;
    private Path path;
    @SuppressWarnings("unused")
	private Context context;

    public RibbonDrawable(Context ctx, float width, float height, int color) {
        this.context = ctx;
        this.width = width;
        this.height = height;
        this.color = color;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.color);

        path = new Path();

        // Outline points scale with width and height. With width 100 and height 200 the path
        // starts at (52, 0), curves to (100, 98), runs straight to (12.5, 200), curves to (0, 175)
        // and returns to (52, 0).
        float x1 = 2f * width / 100f + width / 2f;
        float y1 = 0;
        float x2 = width;
        float y2 = height / 2f - width * 2f / 100f;
        float x3 = width / 8f;
        float y3 = height;
        float x4 = 0;
        float y4 = height * 7f / 8f;
        float x5 = x1;
        float y5 = y1;

        float CP1x = x1;
        float CP1y = y1;
        float CP2x = 7f * width / 8f - width * 6f / 100f;
        float CP2y = height / 8f + width * 6f / 100f;

        float CP3x = x3;
        float CP3y = y3;
        float CP4x = width / 16f + width / 100f;
        float CP4y = height * 15f / 16f - width / 100f;

        path.moveTo(x1, y1);
        path.cubicTo(CP1x, CP1y, CP2x, CP2y, x2, y2);
        path.lineTo(x3, y3);
        path.cubicTo(CP3x, CP3y, CP4x, CP4y, x4, y4);
        path.lineTo(x5, y5);

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

}
