/*
 * Draws a single line of query text itself. When the text is too wide for the space left beside
 * the hot icon and padding, it scrolls as a marquee with a trailing copy. setupAnimators builds
 * two value animators over the text width plus 50 px, and onDraw starts them whenever scrolling is
 * needed and they are not running. Their listeners move offsetX and call back into
 * playNextAnimation and onAnimationsFinished. setText resets the round counter that limits the
 * marquee, and alpha is applied through the paint when there is no background.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telbenex.business.sdk.AttrIds;
import com.telbenex.business.sdk.DrawableIds;
import com.telbenex.business.sdk.search.StyleManager;
import com.telbenex.business.sdk.utils.DisplayUtils;

public class TrendingTextView extends TextView {

    ValueAnimator scrollAnimator;
    ValueAnimator scrollAnimator2;
    private boolean hot;
    private long marqueeDelay;
    private float scrollDistance;
    private boolean scrolling;
    /**
     * Given in dp and converted to pixels in the constructor.
     */
    private int horizontalPadding = 10;
    int alpha = 255;
    private Rect clipRect = new Rect();
    float offsetX;
    boolean needsReset;
    /**
     * setText resets this to 0; playNextAnimation ends the marquee once it reaches 5.
     */
    int textChangeCount = 0;

    public TrendingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = DisplayUtils.dpToPx(horizontalPadding);
        StyleManager.getInstance().applyTextColor(this,
                AttrIds.SearchThemeAttr_search_text_color_history_item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Paint paint = getPaint();
        float textWidth = paint.measureText(text);
        // One reference glyph's width also stands in for the text height, so the baseline is
        // placed as if centering a square glyph in the view.
        float oneWidth = paint.measureText("\u4e00");
        int h = getHeight();
        int w = getWidth();
        float y = (h - oneWidth) / 2 + oneWidth;
        paint.setColor(getCurrentTextColor());
        // The view alpha scales the text color's own alpha: alpha 128 with an opaque color gives
        // 128.
        paint.setAlpha(alpha * Color.alpha(getCurrentTextColor()) / 255);

        int drawableWidth = getResources().getDrawable(DrawableIds.search_img_hot).getIntrinsicWidth();
        scrolling = false;

        // The visible width excludes both paddings and the hot icon's width, and the icon width is
        // subtracted whether or not the icon is shown.
        if (textWidth > w - 2 * horizontalPadding - drawableWidth) {
            scrolling = true;
            clipRect.set(0, 0, w - 2 * horizontalPadding - drawableWidth, h);
            canvas.save();
            canvas.clipRect(clipRect);
            canvas.drawText(text, offsetX, y, paint);
            // scrollDistance is the text width plus 50. Once the text has moved 50 px left, a
            // second copy follows one gap behind: for 200 px text at offset -100 it is drawn at
            // 150.
            if (offsetX < -50) {
                canvas.drawText(text, offsetX + scrollDistance, y, paint);
            }
            canvas.restore();
        } else {
            offsetX = 0;
            canvas.drawText(text, 0, y, paint);
        }

        // Animators are started only from drawing, so a marquee begins only once the view is drawn
        // with overflowing text.
        if (scrolling && scrollAnimator != null && !scrollAnimator.isRunning()) {
            needsReset = false;
            scrollAnimator.start();
            scrollAnimator.setStartDelay(marqueeDelay);
        }

        if (scrolling && scrollAnimator2 != null && !scrollAnimator2.isRunning()) {
            scrollAnimator2.start();
            scrollAnimator2.setStartDelay(1000);
        }
    }

    /**
     * Returning true tells the framework this view applies alpha itself, which onDraw does through
     * the paint. With a background it returns false and keeps full paint alpha.
     */
    @Override
    protected boolean onSetAlpha(int alpha) {
        boolean handled = false;
        if (getBackground() == null) {
            this.alpha = alpha;
            handled = true;
        } else {
            this.alpha = 255;
        }
        return handled;
    }

    /**
     * Cancels any earlier animators so a rebound view stops scrolling its old text. Both new
     * animators run from 0 to -scrollDistance over 3000 ms.
     */
    public final void setupAnimators() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        String text = getText().toString();
        scrollDistance = getPaint().measureText(text) + 50;
        scrollAnimator = ValueAnimator.ofFloat(0, -scrollDistance);
        scrollAnimator.setDuration(3000);
        scrollAnimator.addUpdateListener(new TextAnimUpdateListener(this));
        scrollAnimator.setRepeatMode(ValueAnimator.RESTART);
        scrollAnimator.addListener(new CountAnimListener(this));

        if (scrollAnimator2 != null) {
            scrollAnimator2.cancel();
        }
        scrollAnimator2 = ValueAnimator.ofFloat(0, -scrollDistance);
        scrollAnimator2.setDuration(3000);
        scrollAnimator2.addUpdateListener(new TextAnimValueListener(this));
        scrollAnimator2.addListener(new TextAnimEndListener(this));
    }

    /**
     * The marquee has run its rounds: the text goes back to its start and stays there until it is
     * bound again.
     */
    final void onAnimationsFinished() {
        if (scrollAnimator2 != null) {
            scrollAnimator2.cancel();
        }
        scrollAnimator = null;
        scrollAnimator2 = null;
        offsetX = 0;
        invalidate();
    }

    /**
     * The trailing copy finished a round: the next draw starts another, up to five rounds.
     */
    final void playNextAnimation() {
        if (textChangeCount >= 5) {
            onAnimationsFinished();
        } else {
            invalidate();
        }
    }

    public void setMarqueeDelay(long delay) {
        marqueeDelay = delay;
    }

    public void setIsHot(boolean isHot) {
        hot = isHot;
    }

    /**
     * With no background, this makes the text fully transparent until onSetAlpha receives a new
     * value.
     */
    public final void clearAlpha() {
        onSetAlpha(0);
    }

    public void setText(String text) {
        super.setText(text);
        textChangeCount = 0;
    }
}
