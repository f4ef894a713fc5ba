/*
 * Draws ten holiday sprites that fly into place, driven by two animators that share one progress
 * listener. The enter animator runs from 0 to 1 over 500 ms with deceleration, and the exit
 * animator runs from 1 to 0 over 170 ms linearly. Sprites are built on the first onDraw, when the
 * view's size is known, because their positions and bitmap sizes come from scale factors derived
 * from that size. Nothing is drawn while currentIndex is -1. setRightSide posts a task that marks
 * the view started and runs the exit animator, and drawing is mirrored when rightToLeft is false.
 */
package com.cmcm.swiper.theme.flip.christmas;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.DrawableIds;

import java.util.ArrayList;

public class ChristmasView extends View {
    public ArrayList<ChristmasSprite> sprites;
    private Paint paint;
    public int currentIndex;
    public int targetIndex;
    public float animProgress;
    private float scale;
    public boolean started;
    public boolean rightToLeft;
    float aspectRatio;
    float scaleX;
    float scaleY;
    float bitmapScale;
    public boolean initialized;
    public ValueAnimator enterAnimator;
    public ValueAnimator exitAnimator;

    // Maps a point given in 360x640 layout units to view pixels.
    static Point toScreenPoint(ChristmasView view, int x, int y) {
        // Points are doubled and then scaled by the 720x1280 reference ratios. Example: on a view
        // 1080 wide, x 100 becomes 100 * 2 * 1.5 = 300.
        return new Point((int) (x * 2 * view.scaleX), (int) (y * 2 * view.scaleY));
    }

    /**
     * A null or recycled bitmap yields an empty rectangle instead of failing.
     */
    static Rect sourceRect(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                : new Rect(0, 0, 0, 0);
    }

    static Bitmap loadScaledBitmap(ChristmasView view, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
        float scale = view.aspectRatio;
        // Below 320 dpi the scale shrinks by dpi/320. Example: at 240 dpi with ratio 1.0 the scale
        // is 0.75, so with bitmapScale 0.5 a bitmap 200 pixels wide becomes 75 wide.
        if (320 > view.getResources().getDisplayMetrics().densityDpi) {
            scale /= 320.0f / view.getResources().getDisplayMetrics().densityDpi;
        }
        if (bitmap != null) {
            int width = (int) (bitmap.getWidth() * scale * view.bitmapScale);
            int height = (int) (scale * bitmap.getHeight() * view.bitmapScale);
            // A size that truncates to zero keeps the unscaled bitmap rather than making an empty
            // one.
            if (width == 0 || height == 0) {
                return bitmap;
            }
            if (bitmap != null) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                bitmap.recycle();
                return scaled;
            }
        }
        // Reached only when decoding returned null.
        return null;
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentIndex = -1;
        this.targetIndex = -1;
        this.animProgress = -1.0f;
        this.scale = 1.0f;
        this.started = false;
        this.rightToLeft = true;
        this.aspectRatio = 0.0f;
        this.scaleX = 0.0f;
        this.scaleY = 0.0f;
        // bitmapScale halves bitmaps at load, and destinationRect divides by it again, so sprites
        // are drawn at full size from half-resolution pixels.
        this.bitmapScale = 0.5f;
        this.initialized = false;
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        FrameAdvanceListener listener = new FrameAdvanceListener(this);
        ProgressUpdateListener progressListener = new ProgressUpdateListener(this);
        // Only the enter animator carries the frame listener, so currentIndex advances only when
        // that animator starts; the exit animator just updates progress.
        this.enterAnimator = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.enterAnimator.setDuration(500);
        this.enterAnimator.setInterpolator(new DecelerateInterpolator());
        this.enterAnimator.addUpdateListener(progressListener);
        this.enterAnimator.addListener(listener);
        this.exitAnimator = ObjectAnimator.ofFloat(new float[]{1.0f, 0.0f});
        this.exitAnimator.setDuration(170);
        this.exitAnimator.setInterpolator(new LinearInterpolator());
        this.exitAnimator.addUpdateListener(progressListener);
    }

    public final void setRightSide(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
        post(new EnableAndStartTask(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw computes scale factors against a 720x1280 reference, then builds the
        // sprites. Example: a 1080x1920 view gives scaleX 1.5, scaleY 1.5 and aspectRatio 1.0.
        if (!this.initialized) {
            this.initialized = true;
            this.scaleX = ((float) getWidth()) / 720.0f;
            this.scaleY = ((float) getHeight()) / 1280.0f;
            float xyRatio = (((float) getHeight()) / 1280.0f) / (((float) getWidth()) / 720.0f);
            this.aspectRatio = xyRatio;
            Object[] logArgs = new Object[6];
            logArgs[0] = this.aspectRatio;
            logArgs[1] = this.scaleX;
            logArgs[2] = this.scaleY;
            logArgs[3] = 320;
            logArgs[4] = AppContextHolder.getInstance().getContext().getResources().getDisplayMetrics().densityDpi;
            logArgs[5] = this.bitmapScale;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.sprites = new ArrayList<>();
            // In every sprite below, duration plus delay equals 700, so each sprite reaches its
            // end exactly when overall progress reaches 1.
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_gift, 382, 171, 155, 167, 19.0f, 108, 256, 700, 0));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_cake, -50, -79, 40, 27, 28.0f, 58, 55, 640, 60));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_lollipop, 175, -115, 149, 13, 28.0f, 64, 70, 700, 0));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_sock, 354, -128, 253, -5, 28.0f, 50, 150, 580, 120));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_ball, -51, 93, -14, 100, 0.0f, 54, 54, 640, 60));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_gingerbread, -80, 220, 45, 209, -25.0f, 85, 192, 700, 0));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_candycane_1, 357, 273, 303, 290, 0.0f, 78, 123, 700, 0));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_berry, 532, 154, 323, 142, -35.0f, 18, 76, 500, 200));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_gift2, 366, 483, 309, 430, 0.0f, 130, 106, 500, 200));
            this.sprites.add(new ChristmasSprite(this, DrawableIds.flip_christmas_doughnut_01, -66, -160, 47, 70, -25.0f, 75, 75, 700, 0));
        }
        if (this.currentIndex != -1 && this.initialized) {
            // The previous frame is wiped first, because every sprite may have moved.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.save();
            if (!this.rightToLeft) {
                canvas.scale(-1.0f, 1.0f, (float) (getWidth() / 2), (float) (getHeight() / 2));
            }
            // Sprites follow the animated progress at index 0 or once started; otherwise they are
            // drawn fully in place at 1.
            if (this.currentIndex == 0 || this.started) {
                this.scale = this.animProgress;
            } else {
                this.scale = 1.0f;
            }
            if (this.sprites != null) {
                for (ChristmasSprite sprite : this.sprites) {
                    if (sprite != null) {
                        sprite.drawFrame(canvas, this.paint, this.scale);
                    }
                }
            }
            canvas.restore();
        }
    }

    // Bounds of the bitmap scaled back up by the bitmap scale factor.
    static Rect destinationRect(ChristmasView view, Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled()
                ? new Rect(0, 0, (int) (bitmap.getWidth() / view.bitmapScale), (int) (bitmap.getHeight() / view.bitmapScale))
                : new Rect(0, 0, 0, 0);
    }
}
