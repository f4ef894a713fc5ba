/*
 * Draws the view's drawable as a circle, with a stroke ring and an optional offset shadow disc
 * behind it. onMeasure records the measured size in bounds. onDraw takes the source bitmap from
 * the drawable, passes it through makeCircular and scales the result into bounds. A BitmapDrawable
 * gives its bitmap directly; a NinePatchDrawable is first rendered into an 89dp square bitmap. The
 * setters only change fields, so their effect shows on the next onDraw, which rebuilds the
 * circular bitmap each time.
 */
package com.alterel.bitmapcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import com.alterel.curlfloat.util.display.DensityUtil;


public class PersonalCenterHeadView extends AppIconImageView {

    private int padding = 0;
    private int inset = 0;
    private int colour = 0;
    private int strokeWidth = 0;
    private boolean enabled = true;
    private boolean shadow = false;
    private int shadowColor = Color.GRAY;

    private Bitmap placeholderBitmap = null;

    public PersonalCenterHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The radius comes from the width alone and the circle is centred at (radius, radius), so a
     * source taller than it is wide is cut to its top square. For a 100x100 source with
     * strokeWidth 4, the fill and ring circle has radius 46 centred at (50,50). The output is a
     * new ARGB_8888 bitmap the same size as the source, so pixels outside the circle stay
     * transparent.
     */
    public Bitmap makeCircular(Bitmap source) {
        int radius = source.getWidth() / 2;
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Source and output share the same size, so the shader maps pixels one to one; the tile
        // mode only matters outside the source.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // The shadow is drawn first, so the fill covers most of it. In the 100x100, stroke 4 case
        // it has radius 49 at (50,51), three pixels wider than the fill and one pixel lower,
        // leaving a rim that is thicker along the bottom.
        if (shadow) {
            Paint shadePaint = new Paint();
            shadePaint.setAntiAlias(true);
            shadePaint.setColor(shadowColor);
            canvas.drawCircle(radius, radius + 1, radius - strokeWidth + 3, shadePaint);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        canvas.drawCircle(radius, radius, radius - strokeWidth, paint);

        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(colour);
        strokePaint.setStrokeWidth(strokeWidth);
        // The ring uses the same radius as the fill, and its stroke is centred on that circle, so
        // half of its width lies over the image edge.
        canvas.drawCircle(radius, radius, radius - strokeWidth, strokePaint);

        return output;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setColour(int colour) {
        this.colour = colour;
    }

    private void initTextPaint() {
        /* init text paint for content */
        contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        contentPaint.setColor(Color.WHITE);
        contentPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Stays empty until onMeasure runs, so anything drawn before then goes into a zero-size
     * rectangle.
     */
    protected Rect bounds = new Rect(0, 0, 0, 0);
    /**
     * Once set on the canvas, this turns on anti-aliasing and bitmap filtering for every draw
     * call, including the scaled drawBitmap below.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Override
    protected void onDraw(Canvas canvas) {
        if (contentPaint == null) {
            initTextPaint();
        }

        if (bounds == null || contentPaint == null) {
            return;
        }

        canvas.setDrawFilter(drawFilter);

        Bitmap sourceBitmap = getSourceBitmap();
        // Drawing a recycled bitmap throws, so a recycled source is skipped and nothing is drawn.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            Bitmap bitmap = makeCircular(sourceBitmap);
            if (bitmap != null) {
                // A null source rectangle scales the whole circular bitmap into bounds, so the
                // measured view size, not the source size, decides the size on screen.
                canvas.drawBitmap(bitmap, null, bounds, contentPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        bounds.set(0, 0, measuredWidth, measuredHeight);
    }

    /**
     * Any other drawable type, or no drawable, returns null, and onDraw then draws nothing.
     */
    private Bitmap getSourceBitmap() {
        if (getDrawable() != null) {
            if (getDrawable() instanceof BitmapDrawable) {
                return ((BitmapDrawable) getDrawable()).getBitmap();
            } else if (getDrawable() instanceof NinePatchDrawable) {
                return ninePatchToBitmap(DensityUtil.dpToPx(getContext(), 89.0F),
                        DensityUtil.dpToPx(getContext(), 89.0F), (NinePatchDrawable) getDrawable());
            }
        }
        return null;
    }

    /**
     * setBounds has to come before draw so the patch stretches to w by h. RGB_565 has no alpha
     * channel, so the resulting bitmap is opaque.
     */
    public static Bitmap ninePatchToBitmap(int w, int h, NinePatchDrawable patch) {
        patch.setBounds(0, 0, w, h);
        //draw NinePatchDrawable in Bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        patch.draw(canvas);
        return bitmap;
    }


}
