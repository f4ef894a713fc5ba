/*
 * Paints the galaxy backdrop of a BackItemGalaxy in three layers: a glow image, a bright star
 * layer and a dark star layer. Each layer is stamped twice, 90 degrees apart, around a pivot near
 * one bottom corner. Angles, bounds and paints live on the galaxy view, where updater listeners
 * change them and GalaxyLoadTask sizes the bounds. A layer whose bitmap is null or recycled is
 * skipped. When sameDirection is false the same drawing is mirrored horizontally about the view's
 * centre.
 */
package com.cmcm.swiper.theme.fan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 星云每一个桨叶的绘制对象。
 */
public final class GalaxyDrawable extends Drawable {
    /**
     * 星云对应的View。
     */
    final BackItemGalaxy galaxy;

    /**
     * 较为明亮的星云载图。
     */
    Bitmap brightStars = null;
    /**
     * 较为暗淡的星云载图。
     */
    Bitmap darkStars = null;
    /**
     * 星云的辉光图。
     */
    Bitmap glowBitmap = null;

    /**
     * 构造函数。
     *
     * @param galaxy
     *            星云对应的View。
     */
    public GalaxyDrawable(final BackItemGalaxy galaxy) {
        super();
        this.galaxy = galaxy;
    }

    @Override
    public final void draw(final Canvas canvas) {
        float cx;
        float cy;
        if (this.galaxy.sameDirection) {// 桨叶方向相同，不做镜像
            // The pivot sits 1/20 of size in from the left and bottom edges, so size 320 gives
            // margin 16 and pivot (16, 304).
            final float margin = this.galaxy.size * 16 / 320f;
            final float cc = this.galaxy.size - margin;
            cx = margin;
            cy = cc;

            // Angles below -90 are raised by 90 and written back to the galaxy, so the change
            // persists into later frames. For example, -100 becomes -10, but -200 only reaches
            // -110 in one pass.
            if (this.galaxy.brightAngle < -90) {
                this.galaxy.brightAngle += 90;
            }
            if (this.galaxy.darkAngle < -90) {
                this.galaxy.darkAngle += 90;
            }
            // 辉光图案
            if ((this.glowBitmap != null) && !this.glowBitmap.isRecycled()) {
                canvas.save();
                canvas.rotate(this.galaxy.brightAngle, cx, cy);
                // The glow is stretched into darkBounds and turns with brightAngle, so it is as
                // large as the doubled dark layer but moves with the bright one.
                canvas.drawBitmap(this.glowBitmap, null, this.galaxy.darkBounds,
                        this.galaxy.glowPaint);
                canvas.restore();

                canvas.save();
                canvas.rotate(this.galaxy.brightAngle + 90, cx, cy);
                canvas.drawBitmap(this.glowBitmap, null, this.galaxy.darkBounds,
                        this.galaxy.glowPaint);
                canvas.restore();
            }
            // 明亮星云图案
            canvas.save();
            canvas.rotate(this.galaxy.brightAngle, cx, cy);
            if ((this.brightStars != null) && !this.brightStars.isRecycled()) {
                canvas.drawBitmap(this.brightStars, null, this.galaxy.brightBounds,
                        this.galaxy.starPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.rotate(this.galaxy.brightAngle + 90, cx, cy);
            if ((this.brightStars != null) && !this.brightStars.isRecycled()) {
                canvas.drawBitmap(this.brightStars, null, this.galaxy.brightBounds,
                        this.galaxy.starPaint);
            }
            canvas.restore();

            // 暗淡星云图案
            canvas.save();
            // Dark stars turn with darkAngle, which differs from brightAngle whenever
            // GalaxyAngleUpdater changes darkAngle on its own.
            canvas.rotate(this.galaxy.darkAngle, cx, cy);
            if ((this.darkStars != null) && !this.darkStars.isRecycled()) {
                canvas.drawBitmap(this.darkStars, null, this.galaxy.darkBounds,
                        this.galaxy.starPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.rotate(this.galaxy.darkAngle + 90, cx, cy);
            if ((this.darkStars != null) && !this.darkStars.isRecycled()) {
                canvas.drawBitmap(this.darkStars, null, this.galaxy.darkBounds,
                        this.galaxy.starPaint);
            }
            canvas.restore();
        } else { // 左右镜像绘制
            final float margin = this.galaxy.size * 16 / 320f;
            final float cc = this.galaxy.size - margin;
            cx = margin;
            cy = cc;

            // The flip is pushed in an outer save, so all the nested rotations below work in
            // mirrored coordinates. x maps to size - x, so the pivot (16, 304) for size 320
            // appears at (304, 304).
            canvas.save();// 左右反转
            canvas.scale(-1, 1, this.galaxy.size / 2f, this.galaxy.size / 2f);

            if (this.galaxy.brightAngle < -90) {
                this.galaxy.brightAngle += 90;
            }
            if (this.galaxy.darkAngle < -90) {
                this.galaxy.darkAngle += 90;
            }
            // 辉光图案
            if ((this.glowBitmap != null) && !this.glowBitmap.isRecycled()) {
                canvas.save();
                canvas.rotate(this.galaxy.brightAngle, cx, cy);
                canvas.drawBitmap(this.glowBitmap, null, this.galaxy.darkBounds,
                        this.galaxy.glowPaint);
                canvas.restore();

                canvas.save();
                canvas.rotate(this.galaxy.brightAngle + 90, cx, cy);
                canvas.drawBitmap(this.glowBitmap, null, this.galaxy.darkBounds,
                        this.galaxy.glowPaint);
                canvas.restore();
            }
            // 明亮星云图案
            canvas.save();
            canvas.rotate(this.galaxy.brightAngle, cx, cy);
            if ((this.brightStars != null) && !this.brightStars.isRecycled()) {
                canvas.drawBitmap(this.brightStars, null, this.galaxy.brightBounds,
                        this.galaxy.starPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.rotate(this.galaxy.brightAngle + 90, cx, cy);
            if ((this.brightStars != null) && !this.brightStars.isRecycled()) {
                canvas.drawBitmap(this.brightStars, null, this.galaxy.brightBounds,
                        this.galaxy.starPaint);
            }
            canvas.restore();

            // 暗淡星云图案
            canvas.save();
            canvas.rotate(this.galaxy.darkAngle, cx, cy);
            if ((this.darkStars != null) && !this.darkStars.isRecycled()) {
                canvas.drawBitmap(this.darkStars, null, this.galaxy.darkBounds,
                        this.galaxy.starPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.rotate(this.galaxy.darkAngle + 90, cx, cy);
            if ((this.darkStars != null) && !this.darkStars.isRecycled()) {
                canvas.drawBitmap(this.darkStars, null, this.galaxy.darkBounds,
                        this.galaxy.starPaint);
            }
            canvas.restore();

            // Pops the mirror transform pushed before the layers.
            canvas.restore();
        }
    }

    /**
     * Alpha and colour filter are ignored, and each layer uses the galaxy's own paints instead.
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
}
