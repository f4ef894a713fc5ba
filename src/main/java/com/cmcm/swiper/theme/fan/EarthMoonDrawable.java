/*
 * Paints an earth with a moon that swings across it, switching between in front and behind, inside
 * a box centred on (radius, radius). The constructor decodes both bitmaps, creates an EarthTicker
 * and starts an endless 0 to 359 degree animator stored on the view. EarthAngleUpdater writes each
 * value into angle and prods the ticker, which invalidates the view. draw then reads angle
 * together with the view's baseRotation and reversed flag. The bitmap fields are package-visible
 * so EarthLoadTask can rebuild them.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.swiper.DrawableIds;

/**
 * 宇宙中地球、月亮合体的绘制对象。
 */
public final class EarthMoonDrawable extends Drawable {
    /**
     * 地球、月亮合体组件对应的View。
     */
    final EarthView view;

    /**
     * 半径。
     */
    float radius = 0;
    /**
     * 地球、月亮的旋转角度。
     */
    float angle = 0;
    /**
     * 绘制用的画笔。
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 地球载图。
     */
    Bitmap earthBitmap;
    /**
     * 月亮载图。
     */
    Bitmap moonBitmap;

    /**
     * 地球的滴答器。
     */
    RateLimiter ticker;

    /**
     * 构造函数。
     *
     * @param view
     *            地球、月亮合体组件对应的View。
     */
    public EarthMoonDrawable(final EarthView view) {
        super();
        this.view = view;

        // radius is in pixels, and both bitmaps are centred on (radius, radius).
        this.radius = DensityUtil.dpToPx(view.getContext(), 25f);
        // Each create method returns a square of side 2 × size, so radius 50 px gives a 40 px
        // earth (size 20) and a 16 px moon (size 8.33, truncated from 16.67).
        this.earthBitmap = this.createEarthBitmap(this.radius * 0.4f);
        this.moonBitmap = this.createMoonBitmap(this.radius * 0.16666667f);
        this.ticker = new EarthTicker(this, view);

        // The animator starts as soon as the drawable is constructed. Repeat count -1 is
        // ValueAnimator.INFINITE and mode 1 is RESTART, so angle runs linearly from 0 to 359 every
        // 3000 ms and jumps back to 0.
        this.view.rotateAnimator = new ValueAnimator();
        this.view.rotateAnimator.setFloatValues(0, 359f);
        this.view.rotateAnimator.setDuration(3000);
        this.view.rotateAnimator.setInterpolator(new LinearInterpolator());
        this.view.rotateAnimator.setRepeatCount(-1);
        this.view.rotateAnimator.setRepeatMode(1);
        this.view.rotateAnimator.addUpdateListener(new EarthAngleUpdater(this, view));
        this.view.rotateAnimator.start();
    }

    /**
     * Draw order creates the depth effect. At angle 45 the earth is painted first and the moon
     * covers it. At angle 180 the moon is painted first and the earth covers it. The bounds are
     * exclusive, so at exactly 90 or 270 the earth goes first.
     */
    @Override
    public final void draw(final Canvas canvas) {
        // 角度在 90 到 270 之间时，地球在月亮之后绘制
        if (((this.angle > 90) && (this.angle < 270)) || (this.earthBitmap == null)
                || ((this.earthBitmap != null) && this.earthBitmap
                .isRecycled())) {
        } else {
            // Width is used for both axes because scaleToSize always returns square bitmaps.
            canvas.drawBitmap(this.earthBitmap, this.radius
                    - this.earthBitmap.getWidth() / 2f, this.radius
                    - this.earthBitmap.getWidth() / 2f, this.paint);
        }

        // save and restore keep the rotation and translation applied to the moon only.
        canvas.save();
        final float rotation = this.view.baseRotation;
        // The tilt is baseRotation minus 15 degrees, with both signs flipped when reversed.
        // baseRotation 30 gives 15, or -15 when reversed, about the centre.
        canvas.rotate((this.view.reversed ? -1 : 1) * rotation
                - (!this.view.reversed ? 1 : -1) * 15, this.radius, this.radius);
        // The shift is sin(angle) × 0.8125 × radius along the rotated x axis. With radius 50,
        // angle 90 moves the moon 40.6 px one way and angle 270 moves it 40.6 px the other way.
        canvas.translate((float) Math.sin((this.angle * Math.PI) / 180.0)
                * (this.radius - this.radius * 0.75f / 4), 0); // 月亮随角度左右位移
        if ((this.moonBitmap == null) || ((this.moonBitmap != null) && this.moonBitmap.isRecycled())) {
        } else {
            canvas.drawBitmap(this.moonBitmap, this.radius
                    - this.moonBitmap.getWidth() / 2f, this.radius
                    - this.moonBitmap.getWidth() / 2f, this.paint);
        }
        canvas.restore();

        // Second half of the depth trick: in the 90 to 270 range the earth is painted now, over
        // the moon.
        if ((this.angle > 90) && (this.angle < 270)) {
            if ((this.earthBitmap == null)
                    || ((this.earthBitmap != null) && this.earthBitmap
                    .isRecycled())) {
            } else {
                canvas.drawBitmap(this.earthBitmap, this.radius
                        - this.earthBitmap.getWidth() / 2f, this.radius
                        - this.earthBitmap.getWidth() / 2f, this.paint);
            }
        }
    }

    /**
     * Alpha and colour filter requests are ignored, and painting always uses the drawable's own
     * paint.
     */
    @Override
    public final void setAlpha(final int alpha) {
        // Empty
    }

    @Override
    public final void setColorFilter(final ColorFilter cf) {
        // Empty
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * 解码地球载图。
     */
    final Bitmap createEarthBitmap(final float size) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = (int) (size * 2.0f);
        options.outWidth = (int) (size * 2.0f);
        final Bitmap bitmap = BitmapFactory.decodeResource(this.view.getResources(),
                DrawableIds.swipe_earth, options);
        // A decode failure passes through as null, which draw and EarthLoadTask treat as having no
        // bitmap.
        return scaleToSize(bitmap, size);
    }

    /**
     * 解码月亮载图。
     */
    final Bitmap createMoonBitmap(final float size) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = (int) (size * 2.0f);
        options.outWidth = (int) (size * 2.0f);
        final Bitmap bitmap = BitmapFactory.decodeResource(this.view.getResources(),
                DrawableIds.swipe_moon, options);
        return scaleToSize(bitmap, size);
    }

    /**
     * 将载图缩放为边长 size * 2 的正方形。
     */
    private static Bitmap scaleToSize(final Bitmap bitmap, final float size) {
        if (bitmap == null) {
            return null;
        }
        // The side is truncated to int and clamped to at least 1 px, because createScaledBitmap
        // rejects zero sizes. For example, size 0.3 gives 0, which becomes 1.
        final int side = Math.max(1, (int) (size * 2.0f));
        final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, side, side, true);
        // createScaledBitmap can return the source itself when no scaling is needed. Recycling
        // only a distinct source frees the decoded copy without destroying the result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
