/*
 * Row container that draws a left or right text label behind a child view as that child is dragged
 * sideways. The touch listener feeds drag distances to setDragX, which moves the child named by
 * the font_layout attribute and updates the shared state, translation and progress fields; onDraw
 * reads these to place and fade the label. animateSwipeTo slides the child to rest or off-screen:
 * DragAnimatorUpdateListener updates the same fields on each frame, and LayoutResetListener clears
 * them at the end. Neither entry point does anything unless a non-zero child id is set.
 */
package com.dorvonix.swipedismiss;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.drarivik.swipe.SwipeItemLayoutIds;

public class SwipeItemLayout extends RelativeLayout {
    
    /**
     * Id of the child view that moves; 0 turns off both dragging and animation.
     */
    private int fontLayoutId;
    private String leftText;
    private String rightText;
    private float leftTextOffset;
    private float rightTextOffset;
    private float rightTextWidth;
    private int shortAnimDuration;
    /**
     * Drag distance at which the label reaches full opacity. It is package-visible because the
     * drag animator computes progress against it.
     */
    float swipeOffset;
    private float textY;
    
    Paint paint = new Paint();
    /**
     * Label opacity from 0 to 1, written by updateSwipeState and the drag animator and read by
     * onDraw.
     */
    float swipeProgress = 0;
    /**
     * How far the label shifts once a drag passes swipeOffset, so the label follows the child.
     */
    float swipeTranslation = 0;
    
    SwipeState state = SwipeState.NONE;

    
    public SwipeItemLayout(Context context) {
        this(context, null);
    }
    
    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, SwipeItemLayoutIds.SwipeItemLayout);
        setFontLayout(typedArray.getResourceId(SwipeItemLayoutIds.SwipeItemLayout_font_layout, 0));
        // 20 is used when the attribute is absent. onLayout replaces it with a sixth of the width
        // once a changed layout is wider than 2 pixels.
        setSwipeOffset(typedArray.getDimension(SwipeItemLayoutIds.SwipeItemLayout_swipe_offset, 20));
        typedArray.recycle();
        
        // Layouts skip onDraw by default; without this call the label would never be drawn.
        setWillNotDraw(false);
        shortAnimDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                .getDisplayMetrics()));
    }
    
    public final void setLabels(final String leftText, final String rightText, final int blockHeight, final int offset) {
        this.leftText = leftText;
        this.rightText = rightText;
        this.textY = blockHeight;
        this.leftTextOffset = offset;
        this.rightTextOffset = offset;
        // Measured once here with the paint's current text size, and used to right-align the right
        // label.
        this.rightTextWidth = paint.measureText(this.rightText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAlpha((int) (swipeProgress * 255));
        // When the row is partly above the container's top, getTop is negative and the label moves
        // down by that amount. For example, top −30, textY 10 and text size 48 give a baseline of
        // 88.
        float textY = this.textY + Math.max(0, -getTop()) + paint.getTextSize();

        String text = "";
        float textX = 0;
        // LEFT (positive drag) places the label at the left edge plus the translation. RIGHT
        // (negative drag) aligns it to the right edge: with width 1080, translation −40, text
        // width 100 and offset 16, it starts at 924.
        if (state == SwipeState.LEFT) {
            text = leftText;
            textX = swipeTranslation + leftTextOffset;
        } else if (state == SwipeState.RIGHT) {
            text = rightText;
            textX = getWidth() + swipeTranslation - rightTextWidth - rightTextOffset;
        }
        // At NONE the text is empty, so nothing visible is drawn. Children are drawn after onDraw,
        // so the label sits beneath the moving child.
        canvas.drawText(text, textX, textY, paint);
        
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int measuredWidth = r - l;
        // A width of 1080 gives a swipeOffset of 180, with integer division truncating the result.
        if (changed && measuredWidth > 2) {
            setSwipeOffset(measuredWidth / 6);
        }
    }
    
    public void setSwipeOffset(final float swipeOffset) {
        this.swipeOffset = swipeOffset;
    }
    
    public void setFontLayout(final int fontLayoutId) {
        this.fontLayoutId = fontLayoutId;
    }
    
    public final void animateSwipeTo(final float targetOffset, final AnimatorListenerAdapter delegate) {
        if (fontLayoutId != 0) {
            final View view = SwipeItemLayout.this.findViewById(fontLayoutId);
            LayoutResetListener listener = new LayoutResetListener(this, view, delegate);
            // A zero target returns the child with a ViewPropertyAnimator at the short duration,
            // and the label is only cleared at the end. A non-zero target uses a decelerating
            // ObjectAnimator 1.5 times longer, with the label tracked on every frame.
            if (targetOffset == 0) {
                view.animate().setDuration(shortAnimDuration).translationX(targetOffset).setListener(listener);
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", targetOffset);
                animator.setDuration((long) (shortAnimDuration * 1.5f));
                animator.addListener(listener);
                animator.setInterpolator(new DecelerateInterpolator(1f));
                // Captured before the animation starts, so the per-frame scaling begins from the
                // label shift shown at release.
                final float startOffset = swipeTranslation;
                animator.addUpdateListener(new DragAnimatorUpdateListener(this, targetOffset, startOffset, view));
                animator.start();
            }
        }
    }

    /**
     * Maps a (possibly damped) drag offset to label state. Within swipeOffset the label stays in
     * place and fades in; past it the label is fully opaque and moves by the excess. With
     * swipeOffset 180, dragX 90 gives progress 0.5 and translation 0, and dragX −240 gives RIGHT,
     * progress 1 and translation −60.
     */
    final void updateSwipeState(final float dragX) {
        if (dragX < 0) {
            state = SwipeState.RIGHT;
        } else if (dragX > 0){
            state = SwipeState.LEFT;
        } else {
            state = SwipeState.NONE;
        }
        if (state == SwipeState.NONE) {
            swipeProgress = 0;
            swipeTranslation = 0;
        } else if (Math.abs(dragX) > swipeOffset) {
            swipeProgress = 1;
            if (state == SwipeState.RIGHT) {
                swipeTranslation = swipeOffset + dragX;
            } else {
                swipeTranslation = dragX - swipeOffset;
            }
          } else {
              swipeProgress = Math.abs(dragX) / swipeOffset;
              swipeTranslation = 0;
          }
          
          invalidate();
    }
    
    public void setDragX(float dragX) {
        if (fontLayoutId != 0) {
            final View view = SwipeItemLayout.this.findViewById(fontLayoutId);
            if (dragX > 0) {
                // beyond the swipe offset the drag is damped to a third
                if (Math.abs(dragX) > swipeOffset) {
                    // With swipeOffset 180, a raw drag of 300 becomes 180 + 120/3 = 220.
                    dragX = swipeOffset + (dragX - swipeOffset) / 3;
                }
                view.setTranslationX(dragX);
            } else if (dragX < 0){
                if (Math.abs(dragX) > swipeOffset) {
                    // The mirror case: a raw drag of −300 becomes −180 + (−120)/3 = −220.
                    dragX = -swipeOffset + (dragX + swipeOffset) / 3;
                }
                view.setTranslationX(dragX);
            }
    
            // The damped value, not the raw one, sets the label state, so the label's translation
            // follows the child.
            updateSwipeState(dragX);
        }
    }
}
