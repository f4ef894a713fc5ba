/*
 * A text view that draws its own single line, vertically centred and clipped to the padded area,
 * with the first boldLen characters in fake bold. When scrollMode is positive and the text is
 * wider than the room, onDraw starts a ValueAnimator that slides the text left by its width plus
 * scrollGap. A second copy is drawn after the gap, which makes a marquee loop. Listener classes
 * built with this view receive the animator's events and updates.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollableTextView extends TextView {
    /**
     * Pixels left between the end of the text and its repeated copy while scrolling.
     */
    final public float scrollGap = 50;

    int scrollMode;
    ValueAnimator animator;
    int scrollDuration;

    int scrollOffset;
    private int boldLen;

    public ScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollMode = 0;
        scrollDuration = 0;
        scrollOffset = 0;
        boldLen = -1;
    }

    public void setBoldLen(int length) {
        boldLen = length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        if (text.isEmpty()) {
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float textWidth = paint.measureText(text);
        int availableRight = getWidth() - getPaddingRight() - getPaddingLeft();

        // The animator is created only once, on the first draw that finds scrolling requested. If
        // the text fits, scrollMode drops back to 0. Example: a text width of 300 in 200 px
        // animates from 0 to -350.
        if (scrollMode > 0 && animator == null) {
            if (textWidth > availableRight) {
                int duration = scrollDuration;
                animator = ValueAnimator.ofFloat(0, -(textWidth + scrollGap));
                animator.setDuration(duration);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.addListener(new ScrollableTextViewAnimatorListener(this));
                animator.addUpdateListener(new ScrollableTextViewUpdateListener(this));
                animator.start();
                animator.setStartDelay(1000);
            } else {
                scrollMode = 0;
            }
        }

        // get baseline(for vertical center-aligned)
        float baseline = (getHeight() - (paint.getFontMetrics().descent - paint.getFontMetrics().ascent)) / 2f +
                (paint.getFontMetrics().leading - paint.getFontMetrics().ascent);

        // get X
        float currentX = getPaddingLeft();
        if (animator != null) {
            // The offset runs from 0 down to -(textWidth + scrollGap), shifting everything left.
            currentX += (float)animator.getAnimatedValue();
        }

        // save/restore keeps the clip below from affecting later drawing on this canvas.
        canvas.save();

        // clipRect
        Rect clipRect = new Rect();
        clipRect.set(getPaddingLeft(), 0 , availableRight + getPaddingLeft(), getHeight());
        canvas.clipRect(clipRect);
        // The default of -1, or 0, draws plain text. A prefix longer than the text is clamped, so
        // boldLen 5 on "abc" bolds all three characters.
        if (boldLen > 0) {
            int boldLength;
            if (text.length() < boldLen) {
                boldLength = text.length();
            } else {
                boldLength = boldLen;
            }
            String boldStr = text.substring(0, boldLength);
            paint.setFakeBoldText(true);
            canvas.drawText(boldStr, currentX, baseline, paint);
            currentX += paint.measureText(boldStr);

            String regStr = text.substring(boldLength);
            paint.setFakeBoldText(false);
            canvas.drawText(regStr, currentX, baseline, paint);
            currentX += (paint.measureText(regStr));

            // The copy starts one gap after the first run ends. When the offset reaches
            // -(textWidth + gap), it sits exactly where the first run began.
            if (animator != null) {
                currentX += scrollGap;
                boldStr = text.substring(0, boldLength);
                paint.setFakeBoldText(true);
                canvas.drawText(boldStr, currentX, baseline, paint);
                currentX += paint.measureText(boldStr);
                regStr = text.substring(boldLength);
                paint.setFakeBoldText(false);
                canvas.drawText(regStr, currentX, baseline, paint);
            }

        } else {
            // draw
            canvas.drawText(text, currentX, baseline, paint);

            // The copy is placed at currentX + textWidth + scrollGap, matching the bold branch's
            // layout.
            if (animator != null) {
                canvas.drawText(text, currentX + textWidth + scrollGap, baseline, paint);
            }
        }

        canvas.restore();
    }
}
