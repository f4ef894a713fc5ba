/*
 * Paints one comet bitmap that streaks across a width × height area while fading in and out. start
 * picks a random offset, then plays a 300 ms move animator and a 400 ms fade together.
 * MeteorMoveUpdater turns progress into bounds and MeteorFadeUpdater turns it into paint alpha.
 * Both call the listener on every frame so the host can redraw.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

/**
 * 彗星的绘制对象。
 */
public final class MeteorDrawable extends Drawable {
    /**
     * 载入彗星的Bitmap。
     */
    private Bitmap bitmap = null;

    /**
     * 位移与渐变的动画集合。
     */
    private AnimatorSet animatorSet;

    /**
     * 目标宽。
     */
    int width;
    /**
     * 目标高。
     */
    private int height;

    /**
     * X轴移动步进，向左为正。
     */
    int stepX;
    /**
     * Y轴移动步进，向下为正。
     */
    int stepY;

    /**
     * X轴偏移量，向左为正。
     */
    int offsetX;
    /**
     * Y轴偏移量，向下为正。
     */
    int offsetY;

    /**
     * 用于绘制的RectF。
     */
    RectF bounds;
    /**
     * 用于绘制的Paint。
     */
    Paint paint;
    /**
     * 彗星需要重绘时的回调接口。
     */
    CometListener listener;

    /**
     * 构造函数。
     *
     * @param width
     *            目标宽。
     * @param height
     *            目标高。
     * @param stepX
     *            X轴移动步进，向左为正。
     * @param stepY
     *            Y轴移动步进，向下为正。
     * @param bmp
     *            载入绘制的彗星Bitmap。
     * @param listener
     *            彗星需要重绘时的回调接口。
     */
    public MeteorDrawable(final int width, final int height, final int stepX,
                          final int stepY, final Bitmap bmp, final CometListener listener) {
        super();
        this.width = width;
        this.height = height;
        this.stepX = stepX;
        this.stepY = stepY;
        bitmap = bmp;
        this.listener = listener;

        paint = new Paint();
        // bounds starts as an empty rectangle, so nothing is visible until the first move frame
        // sets it.
        bounds = new RectF();
    }

    @Override
    public final void draw(final Canvas canvas) {
        // The bitmap is stretched into bounds, a stepX × stepY box placed by MeteorMoveUpdater.
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    @Override
    public final void setAlpha(final int alpha) {
    }

    @Override
    public final void setColorFilter(final ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * 开启动画。
     */
    public final void start() {
        // Offsets are picked again on each start, in [0, width/4) and [0, height/4), so width 400
        // gives an offsetX from 0 to 99.
        offsetX = (int) (width / 4f * Math.random());
        offsetY = (int) (height / 4f * Math.random());

        // The animator set is built once and reused, so later starts replay the same animators
        // with the fresh offsets.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            final ValueAnimator moveAnimator = ObjectAnimator
                    .ofFloat(0, 1);
            moveAnimator.setDuration(300);
            moveAnimator.setInterpolator(new DecelerateInterpolator());
            moveAnimator.addUpdateListener(new MeteorMoveUpdater(this));

            // 0, 1, 0 ramps alpha up and back down. At 400 ms the fade outlasts the 300 ms move,
            // so the comet fades out in place for the last 100 ms.
            final ValueAnimator fadeAnimator = ValueAnimator
                    .ofFloat(0, 1, 0);
            fadeAnimator.setDuration(400);
            fadeAnimator.setInterpolator(new DecelerateInterpolator());
            fadeAnimator.addUpdateListener(new MeteorFadeUpdater(this));

            animatorSet.playTogether(moveAnimator, fadeAnimator);
        }
        animatorSet.start();
    }
}
