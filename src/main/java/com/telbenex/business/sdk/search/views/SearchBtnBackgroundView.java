/*
 * Draws the search button background as a filled rectangle whose right-hand corners are rounded,
 * in a normal or pressed color. drawableStateChanged swaps the paint color and redraws, and
 * setWidthScale moves the left edge so the shape grows or shrinks from the right.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telbenex.business.sdk.ColorRes;
import com.telbenex.business.sdk.DimenRes;

public class SearchBtnBackgroundView extends View {

    private Paint fillPaint;
    private final int normalColor;
    private final int pressedColor;
    private final float buttonWidth;
    private final float buttonHeight;
    private float widthOffset;
    private RectF rect;
    private Path path;
    private float[] cornerRadii;

    public SearchBtnBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Makes sure onDraw is called for this plain View.
        setWillNotDraw(false);

        fillPaint = new Paint();
        normalColor = getResources().getColor(ColorRes.search_btn_bg_normal_color);
        pressedColor = getResources().getColor(ColorRes.search_btn_bg_pressed_color);
        buttonWidth = getResources().getDimensionPixelSize(DimenRes.search_view_edit_btn_width);
        buttonHeight = getResources().getDimensionPixelSize(DimenRes.search_view_edit_height);
        widthOffset = buttonWidth;

        rect = new RectF();
        path = new Path();

        int radius = getResources().getDimensionPixelSize(DimenRes.search_bar_bg_cornor_radius);
        // Path radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two right-hand corners are rounded.
        cornerRadii = new float[] { 0f, 0f, radius, radius, radius, radius, 0f, 0f };

        fillPaint.setColor(normalColor);
    }

    @Override
    protected void drawableStateChanged() {
        // The color follows the pressed state, and invalidate redraws with it.
        if (isPressed()) {
            fillPaint.setColor(pressedColor);
        } else {
            fillPaint.setColor(normalColor);
        }
        invalidate();
        
        super.drawableStateChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The left edge is widthOffset; it starts at buttonWidth, so the shape is empty until
        // setWidthScale is called.
        rect.set(widthOffset, 0, buttonWidth, buttonHeight);
        path.reset();
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, fillPaint);
    }

    public void setWidthScale(float widthScale) {
        // Scale 1 gives offset 0 (full width); with a width of 100, scale 0.5 puts the left edge
        // at 50, and scale 0 leaves nothing.
        widthOffset = buttonWidth * (1.0f - widthScale);
        invalidate();
    }
}
