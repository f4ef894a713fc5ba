/*
 * Draws the fan's outer backdrop at a bottom corner of a square view: either a thick ring stroked
 * around the corner in a theme or default color, or a theme image stretched over the square and
 * mirrored for the right side. The color or image is chosen once in the constructor. onMeasure
 * fixes size to the first offered width, and setIsLeft recomputes the image bounds, so it must run
 * after measuring for the image to cover a nonzero area.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cmcm.swiper.ColorRes;
import com.cmcm.swiper.theme.Theme;
import com.cmcm.swiper.theme.ThemeManager;
import com.cmcm.swiper.theme.fan.RateLimiter;

/**
 * Draws the fan's outer background ring, or the theme's background bitmap
 * when the theme provides one.
 */
public class CustomThemeBackground extends View {
    /**
     * Rotation applied to the image in onDraw; a non-zero value adds a second copy turned a
     * further quarter turn.
     */
    private float angle = 0;
    private float size = 0;

    private boolean isLeft = false;

    private Paint paint;
    private RateLimiter stateListener;
    private Rect bounds = new Rect();
    /**
     * Starts at 0 because size is 0 here; onDraw resets it to size/28 each frame.
     */
    private int inset = (int)size/28;
    private Bitmap bitmap;

    public CustomThemeBackground(final Context context) {
        this(context, null);
    }

    public CustomThemeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        //获得主题的颜色
        ThemeManager themeManager = ThemeManager.getInstance();
        if(themeManager != null){
            Theme theme = themeManager.getCurrentTheme();
            // A manager with no theme, or no manager at all, uses the default first-circle color;
            // when a theme image loads it is drawn instead and the paint color is left unset.
            if(theme == null){
                bitmap =null;
                paint.setColor(getResources().getColor(ColorRes.color_swipe_first_circle_default));
            }else{
                Bitmap img = theme.loadImage("fanner_area_bg");
                if(img != null) {
                    bitmap = img;
                }else{
                    paint.setColor(theme.getOverrideColor("fanner_area_bg",getResources().getColor(ColorRes.color_swipe_first_circle_default)));
                }

            }
        }else{
            paint.setColor(getResources().getColor(ColorRes.color_swipe_first_circle_default));
        }
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // size is still 0 here, so bounds stays empty until setIsLeft runs after measuring.
        updateBounds();
        stateListener = new BackgroundRedrawTask(this);
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        updateBounds();
        requestLayout();
    }

    private void updateBounds() {
        // Only the image path reads bounds, so it is kept only when an image exists.
        if(bitmap != null){
            bounds.set(0, 0, (int) size, (int) size);
        }

    }

    @Override
    public void layout(int l, int t, int r, int b) {
        float diff = size / 1.0f - size;
        if (isLeft) {
            super.layout(l, t, r, b);
        } else {
            super.layout(l + (int) diff, t, r + (int) diff, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originWidth = MeasureSpec.getSize(widthMeasureSpec);
        // size comes from the first nonzero width offered and does not change afterward.
        if (0.0f == size) {
            size = (int) (originWidth * 1.0f);
        }

        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) size, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec((int) size, MeasureSpec.getMode(widthMeasureSpec)));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        inset = (int)size/28;
        // A stroke of 0.525*size centered on radius 0.64*size covers radii 0.3775 to 0.9025 of
        // size from the corner point: size 400 gives inset 14 and a 210-pixel ring from 151 to 361
        // pixels.
        paint.setStrokeWidth(size * 0.525f);
        if(bitmap == null){
            if (isLeft) {

                canvas.drawCircle(0 + inset, size - inset, size * 0.64f, paint);
            } else {
                canvas.drawCircle(size - inset, size - inset, size * 0.64f, paint);
            }
        }else{
            // The image turns about a point size/20 in from the left and bottom edges, (20, 380)
            // for size 400.
            float radius = size * 16 / 320 ;
            if (isLeft) {
                float point = size - radius;
                canvas.save();
                canvas.rotate(angle, radius, point);
                if(bitmap != null&& !bitmap.isRecycled()){
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                }
                canvas.restore();
                if (0 != angle) {
                    canvas.save();
                    canvas.rotate(angle + 90, radius, point);
                    if(bitmap != null && !bitmap.isRecycled()){
                        canvas.drawBitmap(bitmap, null, bounds, paint);
                    }
                    canvas.restore();
                }
            } else {
                float point = size - radius;
                canvas.save();
                // The right side mirrors the whole canvas about the view's center and repeats the
                // left-side drawing.
                canvas.scale(-1,1, size/2, size/2);
                canvas.save();
                canvas.rotate(angle, radius, point);
                if (bitmap != null && !bitmap.isRecycled()){
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                }
                canvas.restore();
                if (0 != angle) {
                    canvas.save();
                    canvas.rotate(angle + 90, radius, point);

                    if (bitmap != null && !bitmap.isRecycled()){
                        canvas.drawBitmap(bitmap, null, bounds, paint);
                    }
                    canvas.restore();
                }
                canvas.restore();
            }
        }

    }
}
