/*
 * Title flag that draws one of three flag bitmaps behind its text, mirrored and tilted according
 * to its side. updateFlag sets the text and bitmap for tags 0, 1 and 2, decoding each bitmap on
 * first use, and reveals the view, optionally with a fade-in; reset hides it again. layout ignores
 * the position it is given and computes one from the screen size captured at construction, keeping
 * only the requested width and height.
 */
package com.cmcm.swiper.theme.flip.christmas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.theme.flip.AbstractTitleFlagView;
import com.alterel.boost.acc.util.DisplayUtils;

public class ChristmasTitleFlagView extends AbstractTitleFlagView {
    public Bitmap favoritesBitmap;
    private float flagHeight;
    private float flagWidth;
    public Bitmap currentBitmap;
    private boolean leftSide;
    public Bitmap recentBitmap;
    private RectF bounds;
    private int currentState;
    private float x;
    private float y;
    /**
     * Screen width and height, read once in the constructor; layout places the view from these
     * rather than from the parent's bounds.
     */
    private float baseWidth;
    private float baseHeight;
    private boolean rightAligned;
    public Bitmap toolboxBitmap;

    public ChristmasTitleFlagView(Context context) {
        this(context, null);
    }

    public ChristmasTitleFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.x = 0.0f;
        this.y = 0.0f;
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.flagHeight = 0.0f;
        this.flagWidth = 0.0f;
        this.rightAligned = false;
        this.leftSide = false;
        this.currentState = -1;
        this.currentBitmap = null;
        this.bounds = new RectF();
        this.baseWidth = ((float) DisplayUtils.getScreenWidth(getContext()));
        this.baseHeight = ((float) DisplayUtils.getScreenHeight(getContext()));
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // When right-aligned, the position is derived from the flag size fields instead of the
        // screen size.
        if (this.rightAligned) {
            if (this.leftSide) {
                this.x = ((this.flagHeight / 5.0f) * 4.0f) - ((float) (r - l)) + (this.flagHeight / 12.0f);
            } else {
                this.x = (this.flagHeight - (((this.flagHeight / 5.0f) * 4.0f) - ((float) (r - l)) + (this.flagHeight / 40.0f))) - ((float) (r - l));
            }
            this.y = this.flagWidth / 2.0f;
        } else {
            // Otherwise x is offset from the line at 4/5 or 1/5 of the screen width by 70/332 of
            // the view width. Example: on a 1080-wide screen with a 332-wide view, the left side
            // gives 864 - 332 + 70 = 602 and the right side gives 216 - 70 = 146.
            if (this.leftSide) {
                this.x = ((this.baseWidth / 5.0f) * 4.0f) - ((float) (r - l));
                this.x += (float) (((r - l) * 70) / 332);
            } else {
                this.x = this.baseWidth / 5.0f;
                this.x -= (float) (((r - l) * 70) / 332);
            }
            // Example: on a 1080x1920 screen with a view 280 high, y = 1920 - 864 - 20 = 1036.
            this.y = (this.baseHeight - ((this.baseWidth / 5.0f) * 4.0f)) - ((float) (((b - t) * 20) / 280));
        }
        super.layout((int) this.x, (int) this.y, (int) (this.x + ((float) r) - ((float) l)), (int) (this.y + ((float) b) - ((float) t)));
    }

    @Override
    public void draw(Canvas canvas) {
        this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        canvas.save();
        // The bitmap is mirrored horizontally for the right side, so a single image serves both
        // sides.
        if (!this.leftSide) {
            canvas.scale(-1.0f, 1.0f, (float) (getWidth() / 2), (float) (getHeight() / 2));
        }
        if (!(this.currentBitmap == null || this.currentBitmap.isRecycled())) {
            canvas.drawBitmap(this.currentBitmap, null, this.bounds, null);
        }
        canvas.restore();
        // A second save tilts whatever super.draw paints by 48 degrees about the centre, one way
        // or the other depending on the side.
        canvas.save();
        if (this.leftSide) {
            canvas.rotate(48.0f, (float) (getWidth() / 2), (float) (getHeight() / 2));
        } else {
            canvas.rotate(-48.0f, (float) (getWidth() / 2), (float) (getHeight() / 2));
        }
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void reset() {
        // A view that is already invisible is left untouched.
        if (getVisibility() != INVISIBLE) {
            clearAnimation();
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public final void updateFlag(boolean leftSide, int tag, boolean needTransition) {
        // The update runs only when the tag differs from currentState or the side has changed.
        if (this.currentState != tag || this.leftSide != leftSide) {
            this.leftSide = leftSide;
            switch (tag) {
                case 0:
                    setText(StringIds.fl_tag_recently);
                    // Each bitmap is decoded again if it was recycled. An unknown tag keeps the
                    // current text and bitmap, though the side is still updated.
                    if (this.recentBitmap == null || this.recentBitmap.isRecycled()) {
                        this.recentBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.flip_christmas_flag_recent);
                    }
                    this.currentBitmap = this.recentBitmap;
                    break;
                case 1:
                    setText(StringIds.fl_tag_switchers);
                    if (this.toolboxBitmap == null || this.toolboxBitmap.isRecycled()) {
                        this.toolboxBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.flip_christmas_flag_toolbox);
                    }
                    this.currentBitmap = this.toolboxBitmap;
                    break;
                case 2:
                    setText(StringIds.fl_tag_applications);
                    if (this.favoritesBitmap == null || this.favoritesBitmap.isRecycled()) {
                        this.favoritesBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.flip_christmas_flag_favorites);
                    }
                    this.currentBitmap = this.favoritesBitmap;
                    break;
            }
            // An already visible flag switches its content without any fade.
            if (getVisibility() != VISIBLE) {
                if (needTransition) {
                    clearAnimation();
                    // A 110 ms accelerating fade from transparent to opaque, started right after
                    // the view is made visible.
                    AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(110);
                    animation.setInterpolator(new AccelerateInterpolator());
                    setVisibility(VISIBLE);
                    setAnimation(animation);
                    animation.start();
                } else {
                    setVisibility(VISIBLE);
                }
            }
        }
    }
}
