/*
 * RecyclerView that grows or shrinks its own height when its content is longer or shorter than its
 * first recorded height, trading that height against the top margin of topView and the bottom
 * margin of bottomView. onSizeChanged picks the direction and animateToggle starts a 350 ms
 * animator. SwipeHeightUpdateListener applies each frame and SwipeCollapseListener records the
 * final state. Touches pass first through an optional swipe listener, and the measured height is
 * capped from the screen size.
 */
package com.cmcm.swiper.notify;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dorvonix.swipedismiss.SwipeTouchListener;
import android.support.v7.widget.RecyclerView;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.alterel.boost.acc.util.DisplayUtils;

public class SwipeListView extends RecyclerView {
    protected View topView = null;
    protected View bottomView = null;

    SwipeTouchListener swipeTouchListener;
    /**
     * Height taken at the first size change; it is the collapsed height and the base of maxHeight.
     */
    int minHeight;
    /**
     * True from animateToggle until the animation ends. It blocks further toggles in the meantime,
     * including those fired by onSizeChanged as the height itself animates.
     */
    boolean animating;
    int maxHeight;
    boolean animationPending;
    /**
     * Margins at full height (Start) and at minHeight (End); their differences set how far the
     * list grows.
     */
    int topMarginStart = 0;
    int topMarginEnd = 0;
    int bottomMarginStart = 0;
    int bottomMarginEnd = 0;
    boolean expanded = false;
    private AccelerateDecelerateInterpolator interpolator = null;
    boolean animationRunning = false;
    private int referenceSize;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Screen height, read once at construction and used by onMeasure.
        this.referenceSize = DisplayUtils.getScreenHeight(context);
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        // SwipeTouchListener instances are not registered here; swipe handling runs only through
        // the swipeTouchListener field in dispatchTouchEvent.
        if(!(touchListener instanceof SwipeTouchListener)){
            super.setOnTouchListener(touchListener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean swiping = false;
        if(swipeTouchListener != null){
            swipeTouchListener.handleTouch(event);
            swiping = swipeTouchListener.isSwiping();
        }
        // During a swipe the list gets a cancelled copy of the event, which ends its own scroll or
        // press, and the original is not dispatched. The copy is recycled after use.
        if (swiping) {
            MotionEvent cancel_event = MotionEvent.obtain(event);
            cancel_event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel_event);
            cancel_event.recycle();
        }

        return swiping || super.dispatchTouchEvent(event);
    }

    public void setSwipeTouchEnable(boolean enable) {
        if (swipeTouchListener == null) {
            return;
        }
        if (enable) {
            swipeTouchListener.enableSwipe();
        } else {
            swipeTouchListener.disableSwipe();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // minHeight is recorded only once, at the first height change, and never updated.
        if (h != oldh && minHeight == 0) {
            minHeight = h;
        }
        // Content taller than minHeight expands, shorter collapses, equal leaves the state alone.
        if (computeVerticalScrollRange() > minHeight) {
            animateToggle(true);
        } else if (computeVerticalScrollRange() < minHeight) {
            animateToggle(false);
        }
    }

    final void animateToggle(boolean expand) {
        if (expanded != expand && !animating) {
            animationRunning = true;
            // Example: minHeight 300, top margins 0 to 20 and bottom margins 0 to 10 give
            // maxHeight 330.
            maxHeight = minHeight + (topMarginEnd - topMarginStart) + (bottomMarginEnd - bottomMarginStart);
            ValueAnimator tileAnim = ValueAnimator.ofInt(
                expand ? minHeight : maxHeight, expand ? maxHeight : minHeight);
            tileAnim.setDuration(350);
            tileAnim.addUpdateListener(new SwipeHeightUpdateListener(this));
            tileAnim.addListener(new SwipeCollapseListener(this, expand));
            tileAnim.start();
            // Set after start(); a toggle requested before the end is ignored, not queued.
            animating = true;
            animationPending = true;
        }
    }

    protected final void setTopViewMargin(int margin) {
        if (topView != null) {
            MarginLayoutParams layoutParams = (MarginLayoutParams)topView.getLayoutParams();
            layoutParams.topMargin = margin;
            topView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // if item is full visible, then do not show fading edge
        int offset = computeVerticalScrollOffset();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        // Returns 1.0 only while content continues below the visible part. Example: offset 0 and
        // extent 300 give 1 with range 500, and 0 with range 300.
        return (offset >= 0 && (offset + extent) < range) ? 1.0f : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenHeight = referenceSize;
        // Caps the height at a quarter of referenceSize, less the gap between the real screen
        // height and the default display height. Example: reference 1920, real 1920 and display
        // 1800 give 480 - 120 = 360.
        int edge = (int) (screenHeight / 4f - (ScreenUtils.getRealScreenHeight() - ScreenUtils.getWindowManager().getDefaultDisplay().getHeight()));
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(edge, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
