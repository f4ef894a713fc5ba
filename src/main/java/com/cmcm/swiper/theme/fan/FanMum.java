/*
 * Lays out children indexed 0 to 2 as pages of a fan anchored at a bottom corner of the view
 * (bottom-left when isLeft is set, bottom-right otherwise) and draws them rotated about a pivot
 * near that corner. Each touch is turned into an angle seen from that corner, and a drag stores
 * the change from the down angle in scrollOffset, where 100 separates adjacent pages. On release,
 * the size of the offset and the fling velocity decide whether currentIndex steps forward or
 * backward, and a ValueAnimator eases scrollOffset back to zero. A ScrollListener is told about
 * scrolls, page changes, settles and the first usable size.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.swiper.theme.fan.custom.CustomBottomFanItemView;

public class FanMum extends ViewGroup {
    public FanMum(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view draws through a hardware layer, and setWillNotDraw(false) keeps its own draw
        // pass running even though the background is cleared.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setWillNotDraw(false);
        setBackgroundDrawable(null);
        // handleMove checks against this slop, taken from the application context, while
        // onInterceptTouchEvent reads the slop from viewConfig below.
        touchSlop = ViewConfiguration.get(getContext().getApplicationContext()).getScaledTouchSlop();
        // touchLock is a FanTicker bound to this view; handleMove calls requestUpdate(false) on it
        // and settle calls requestUpdate(true).
        touchLock = new FanTicker(this);
        viewConfig = ViewConfiguration.get(getContext());
        // The tracker is recycled in onDetachedFromWindow and obtained again in
        // onAttachedToWindow; both touch handlers call it without a null check, so touches are
        // expected only while the view is attached.
        velocityTracker = VelocityTracker.obtain();
        gestureDetector = new GestureDetectorCompat(this.getContext(), new FanGestureListener(this));
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
    }
    public FanMum(Context context) {
        this(context, null);
    }

    /**
     * width and height come straight from the measure specs in onMeasure, and layout, tap geometry
     * and the rotation pivot are all derived from them.
     */
    float width = 0;
    float height = 0;
    ScrollListener scrollListener ;
    ValueAnimator animator;

    boolean isLeft = false;
    /**
     * currentIndex is always one of 0, 1 or 2 after nextIndex and previousIndex, and it is the
     * page drawn unrotated when scrollOffset is zero.
     */
    int currentIndex = 0;

    /**
     * onMeasure sets these radii as fractions of width, so a width of 360 gives mid 144, outer 348
     * and inner 70.
     */
    float midRadius = 0;
    float outerRadius = 0;
    float innerRadius = 0;

    /**
     * Scans the children in order and returns the first CustomBottomFanItemView whose type
     * matches; children of other classes are skipped, and null comes back when nothing matches.
     */
    private CustomBottomFanItemView findChildByType(int type){
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof CustomBottomFanItemView) {
                CustomBottomFanItemView fi = (CustomBottomFanItemView)v;
                if (fi.getType() == type) {
                    return fi;
                }
            }
        }
        return null;
    }
    public CustomBottomFanItemView getSwitcherChild(){
        return findChildByType(1);
    }

    /**
     * Every child is cast to CustomBottomFanItemView, so a child of any other class throws
     * ClassCastException here.
     */
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        for (int i = 0; i < getChildCount(); i++) {
            CustomBottomFanItemView ch = (CustomBottomFanItemView) getChildAt(i);
            ch.setIsLeft(isLeft);
        }

        requestLayout();
    }

    private Paint paint;

    private boolean isScrollChild = false;

    private boolean touchable = true;

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    private boolean isAnimating() {
        // When either the type 2 or the type 1 child is in edit mode, both touch handlers stop
        // tracking swipes.
        return (findChildByType(2) != null && findChildByType(2).editMode)
                || (findChildByType(1) != null && findChildByType(1).editMode);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is disabled, intercepting everything sends all events to onTouchEvent, which
        // also returns true, so the children receive none of them.
        if (!touchable) {
            return true;
        }

       //absolute position
        float x = isLeft ? ev.getX() : getWidth() - ev.getX();
        // x and y are distances from the anchoring bottom corner: x is mirrored for a right-side
        // fan and y grows upward.
        float y = getHeight() - ev.getY();
        //distance from virtual center of the circle
        touchRadius = (float) Math.sqrt(x*x + y*y);

        // In edit mode this returns false so the children get the event, although touchRadius has
        // already been updated.
        if (isAnimating()) {
            return false;
        }

        // The gesture detector sees the event first, and a gesture it consumes is intercepted at
        // once.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }


        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrolling = false;
                downX = ev.getX();
                downY = ev.getY();
                // This is the angle from the vertical edge in degrees: a touch at x=100, y=100
                // gives r≈141.4 and asin(0.707)=45, a touch on the vertical edge gives 0 and one
                // on the bottom edge gives 90; a touch exactly at the corner divides 0 by 0 and
                // yields NaN.
                startAngle = (float)(Math.asin(x/touchRadius)/Math.PI*180);
                break;
            case MotionEvent.ACTION_MOVE:
                // Start scrolling?
                if (Math.abs(ev.getX() - downX) > viewConfig.getScaledTouchSlop()
                    || Math.abs(ev.getY() - downY) > viewConfig.getScaledTouchSlop()) {
                    handleMove(ev);
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    private float touchSlop = 0;
    float scrollOffset = 0;
    float downX = 0;
    float downY = 0;

    private float touchRadius = 0;
    private float startAngle = 0;
    RateLimiter touchLock;
    private ViewConfiguration viewConfig;
    private VelocityTracker velocityTracker;
    private GestureDetectorCompat gestureDetector;

    boolean swipeForward = false;
    boolean swipeBackward = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return true;
        }

        //absolute position
        float x = isLeft ? event.getX() : getWidth() - event.getX();
        float y = getHeight() - event.getY();

        //distance from virtual center of the circle
        touchRadius = (float) Math.sqrt(x*x + y*y);

        // In edit mode the event falls through to the default View handling.
        if (isAnimating()) {
            return super.onTouchEvent(event);
        }

        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }

        // The movement is added before the switch so the velocity computed at ACTION_UP includes
        // the final event.
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrolling = false;
                downX = event.getX();
                downY = event.getY();
                startAngle = (float)(Math.asin(x/touchRadius)/Math.PI*180);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // Velocities are in pixels per second, and each threshold below is compared
                // against the view width in those units.
                velocityTracker.computeCurrentVelocity(1000);
                float xVel = velocityTracker.getXVelocity();
                float yVel = velocityTracker.getYVelocity();

                // A fast fling toward the anchoring corner with little rotation settles the fan.
                // For a left fan of width 300, xVel -400, yVel 400 and an offset of 10 meet all
                // three tests.
                if (-1 * (isLeft ? 1 : -1) * xVel > getWidth() && yVel > getWidth() && Math.abs(scrollOffset) < 15) {
                    settle(2, 1);
                }else if (scrollOffset != 0) {
                    //swipe forward
                    boolean swpfwd = false;

                    // A swipe counts as forward when rotation passes 25 degrees or when the fling
                    // on both axes exceeds one width per second. Failing that, a start point at 45
                    // degrees or more above the bottom edge combined with a horizontal fling
                    // faster than twice the width also counts.
                    if (scrollOffset > 25) {
                        swpfwd = true;
                    }else if (!isLeft && xVel < -getWidth() && yVel > getWidth()) {
                        swpfwd = true;
                    }else if (isLeft && xVel > getWidth() && yVel > getWidth()) {
                        swpfwd = true;
                    }else {
                        float detaX = isLeft ? downX : width - downX;
                        float detaY = height - downY;
                        double degree = Math.toDegrees(Math.asin(detaY / Math.sqrt((detaX * detaX + detaY * detaY))));

                        if (!isLeft && degree >= 45 && xVel < -getWidth() * 2) {
                            swpfwd = true;
                        }else if (isLeft && degree >= 45 && xVel > getWidth() * 2){
                            swpfwd = true;
                        }
                    }
                    swipeForward = swpfwd;
                    //swipe backward
                    boolean swpbwd = false;

                    // The backward rules mirror the forward ones: rotation below -25, an upward
                    // fling on both axes, or a start point below 45 degrees together with an
                    // upward fling faster than twice the width.
                    if (scrollOffset < -25) {
                        swpbwd = true;
                    }else if (!isLeft && xVel > getWidth() && yVel < -getWidth()) {
                        swpbwd = true;
                    }else if (isLeft && xVel < -getWidth() && yVel < -getWidth()) {
                        swpbwd = true;
                    }else {
                        float detaX = isLeft ? downX : width - downX;
                        float detaY = height - downY;
                        double degree = Math.toDegrees(Math.asin(detaY / Math.sqrt((detaX * detaX + detaY * detaY))));

                        if (!isLeft && degree < 45 && yVel < -getWidth() * 2) {
                            swpbwd = true;
                        }else if (isLeft && degree < 45 && yVel < -getWidth() * 2){
                            swpbwd = true;
                        }
                    }
                    swipeBackward = swpbwd;

                    //check first, and then update currentIndex.
                    if (swipeForward) {
                        // Shifting the offset by one page keeps the drawing continuous while the
                        // index changes. With an offset of 40, the next page was drawn at
                        // 40-100=-60; it becomes current at -60 and animates to 0. Backward works
                        // the same way: -30 becomes 70 on the previous page.
                        scrollOffset = -(100 - scrollOffset);
                        currentIndex = nextIndex(currentIndex);
                    }else if (swipeBackward) {
                        scrollOffset += 100;
                        currentIndex = previousIndex(currentIndex);
                    }
                    if ((scrollListener != null) && (swipeForward ||swipeBackward)) {
                        scrollListener.onPageChanged(BaseFloatItem.normalize(currentIndex));
                    }

                    // The animation runs for 300 ms with deceleration from the current offset to
                    // 0, and each frame goes to the FanRotationUpdater bound to this view.
                    animator = ValueAnimator.ofFloat(scrollOffset, 0).setDuration(300);
                    animator.addUpdateListener(new FanRotationUpdater(this));
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.start();
                } else {
                    // With no rotation and no settling fling, only the visibility is reset so that
                    // the current page alone shows.
                    showPage(currentIndex);
                }

                // The tracker is cleared only on ACTION_UP, so the next gesture starts from empty
                // history.
                velocityTracker.clear();
                break;
        }
        return true;
    }

    // Handles a tap: outside the outer or inside the inner radius settles the fan,
    // a tap on the middle ring switches to the page of the tapped sector.
    boolean handleTap(float x, float y) {
        // After mirroring for a right fan, degree runs from 0 along the bottom edge to 90 along
        // the vertical edge.
        if (!isLeft) {
            x = width - x;
        }
        float detaY = height - y;
        double distance = Math.sqrt(x * x + detaY * detaY);
        double degree = Math.toDegrees(Math.asin(detaY / distance));
        // Order matters here: outside the outer radius and inside the inner radius are tested
        // first, then the middle ring. A touch between midRadius and outerRadius, or one with a
        // NaN angle, returns false. With width 360, distance 100 at 45 degrees selects STATE_ON.
        if (distance > outerRadius) {
            settle(1, 2);
            return true;
        }
        if (distance < innerRadius) {
            settle(1, 4);
            return true;
        }
        if (distance < midRadius) {
            if (0 <= degree && degree < 30) {
                switchToType(BaseFloatItem.STATE_AUTO);
                return true;
            }
            if (30 <= degree && degree <= 60) {
                switchToType(BaseFloatItem.STATE_ON);
                return true;
            }
            if (60 < degree && degree <= 90) {
                switchToType(BaseFloatItem.STATE_OFF);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus while the listener reports itself showing settles the fan with codes
        // 3 and 0.
        if (!hasWindowFocus && scrollListener != null) {
            if (scrollListener.isShowing()) {
                settle(3, 0);
            }
        }
    }

    public void setIsScrollChild(boolean isScrollChild) {
        this.isScrollChild = isScrollChild;
    }

    private boolean scrolling = false;
    /**
     * Once movement leaves the slop box, scrolling stays true until the next ACTION_DOWN, so later
     * small moves still rotate. The offset is the current corner angle minus startAngle; a drag
     * from 45 to 60 degrees gives 15. Any running settle animation is cancelled so the finger
     * takes over.
     */
    private void handleMove(MotionEvent event) {
        double deltaX = Math.abs(event.getX() - downX);
        double deltaY = Math.abs(event.getY() - downY);

        boolean detected = (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop);
        if (!detected || scrolling) {
             scrolling = true;

            // Neighbours are made visible before rotation so that they can be drawn as they swing
            // into view.
            updateVisibility();
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }

            float x = isLeft ? event.getX() : getWidth() - event.getX();
            float y = getHeight() - event.getY();
            float radius = (float) Math.sqrt(x*x + y*y);

            float currentAngle = (float) (Math.asin(x/radius)/Math.PI*180);
            scrollOffset = currentAngle - startAngle;

            touchLock.requestUpdate(false);
        }

    }

    /**
     * In the three-step cycle, nextIndex(nextIndex(i)) equals previousIndex(i), so these three
     * calls cover the current page and both of its neighbours.
     */
    private void updateVisibility() {
        setVisibilityIfChanged(getChildAt(currentIndex), View.VISIBLE);
        setVisibilityIfChanged(getChildAt(nextIndex(currentIndex)), View.VISIBLE);
        setVisibilityIfChanged(getChildAt(nextIndex(nextIndex(currentIndex))), View.VISIBLE);
    }

    /**
     * Settling zeroes the offset immediately without animating it, then passes the caller's target
     * and source codes to the listener.
     */
    private void settle(int targetType, int from) {
        scrollOffset = 0;

        if (touchLock != null) {
            touchLock.requestUpdate(true);
        }

        if (scrollListener != null) {
            scrollListener.onSettle(targetType, from);
        }

    }

    /**
     * The listener must already be set, or scrollListener.onScroll throws NullPointerException.
     */
    public void setLastChild(int childIndex) {
        currentIndex = childIndex;
        scrollListener.onScroll(0f, currentIndex);

        showPage(currentIndex);
    }

    /**
     * Any earlier animator is cancelled so two animations never write the offset at once. The new
     * one animates from the current offset to the target over 300 ms, with FanIndexUpdater given
     * the requested type.
     */
    private void animateOffset(int toType, float offset) {
        updateVisibility();
        if (this.animator != null) {
            this.animator.cancel();
        }

        animator = ValueAnimator.ofFloat(scrollOffset, offset).setDuration(300);
        animator.addUpdateListener(new FanIndexUpdater(this, toType));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public final void switchToType(int toType) {
        // currentIndex is compared directly with the BaseFloatItem state constants, so page
        // indices and state values must match. Each step of 100 is one page: AUTO to OFF animates
        // to 200, two pages forward. A request for the current state, or for any unlisted pair,
        // does nothing.
        int from = currentIndex;
        if (BaseFloatItem.STATE_OFF == toType) {
            if (from == BaseFloatItem.STATE_ON) {
                animateOffset(toType, 100);
            } else if (from == BaseFloatItem.STATE_AUTO) {
                animateOffset(toType, 200);
            }
        } else if (BaseFloatItem.STATE_ON == toType) {
            if (from == BaseFloatItem.STATE_OFF) {
                animateOffset(toType, -100);
            } else if (from == BaseFloatItem.STATE_AUTO) {
                animateOffset(toType, 100);
            }
        } else if (BaseFloatItem.STATE_AUTO == toType) {
            if (from == BaseFloatItem.STATE_ON) {
                animateOffset(toType, -100);
            } else if (from == BaseFloatItem.STATE_OFF) {
                animateOffset(toType, -200);
            }
        }
    }

    public final void showPage(final int index) {
        // Only the given page stays visible, while the other two are set INVISIBLE rather than
        // GONE.
        setVisibilityIfChanged(getChildAt(index), View.VISIBLE);
        setVisibilityIfChanged(getChildAt(nextIndex(index)), View.INVISIBLE);
        setVisibilityIfChanged(getChildAt(nextIndex(nextIndex(index))), View.INVISIBLE);
    }

    private static void setVisibilityIfChanged(View view, int value) {
        // getChildAt returns null for indices beyond the child count, and such calls are ignored.
        if (view != null && view.getVisibility() != value) {
            view.setVisibility(value);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child gets a square of side width*336/360 pinned to the bottom corner. With width
        // 360 the side is 336, and a right fan's children start at x=24.
        if (!isLeft) {
            for (int i =0 ; i < getChildCount(); i++) {
                getChildAt(i).layout((int)(width - width * (336f / 360)), (int)(b - width * (336f / 360)), r, b);
            }
        }else {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).layout(0, (int)(b - width * (336f / 360)), (int)(width * (336f / 360)), b);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used regardless of mode. Both child specs come from widthMeasureSpec
        // with a fixed size, so every child is measured exactly as a square of side w*336/360.
        float w = MeasureSpec.getSize(widthMeasureSpec);
        float h = MeasureSpec.getSize(heightMeasureSpec);
        width = w;
        height = h;
        midRadius = width * (210-66) / 360;
        outerRadius = width * (210+138) / 360;
        innerRadius = width * (210-140) / 360;
        final int N = getChildCount();
        for (int i = 0; i < N; i++) {
            View pointer = getChildAt(i);
            pointer.measure(
                    getChildMeasureSpec(widthMeasureSpec, 0, (int) (w * (336f / 360))),
                    getChildMeasureSpec(widthMeasureSpec, 0, (int) (w * (336f / 360)))
            );
        }
        setMeasuredDimension(
                (int) w, (int) h);

    }

    public int getCurrentQuene() {
        return currentIndex;
    }
    /**
     * Forward cycle 0→2→1→0, and any out-of-range input maps to 0.
     */
    public static int nextIndex(int i) {
        switch (i) {
            case 0:
                return 2;
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 0;
        }
    }


    /**
     * Reverse of nextIndex: 0→1→2→0, with out-of-range input mapped to 0.
     */
    public static int previousIndex(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Offsets beyond one page are folded into the neighbouring index before being reported, so
        // an offset of 130 at index 0 reports (30, 2).
        if (scrollListener != null) {
            float offset = scrollOffset;
            int index = currentIndex;
            if (offset > 100) {
                index = nextIndex(index);
                offset = offset - 100;
            } else if (offset < -100) {
                index = previousIndex(index);
                offset = offset + 100;
            }
            if (isScrollChild) {
                scrollListener.onScroll(offset, index);
            }
        }

        boolean result = false;

        // The pivot is inset width*16/360 from the bottom corner: with width 360 and height 400 it
        // sits at (16, 384) for a left fan and at (344, 384) for a right one.
        float punc = height - width * (16f / 360);

        // Each branch draws one page rotated by its distance from the current offset: current at
        // offset, next at offset-100, two ahead at offset-200, previous at offset+100, two back at
        // offset+200. A right fan negates the angle to mirror the motion. A child that matches no
        // branch is not drawn, and the return value comes from the last draw.
        if (scrollOffset <= 100 && scrollOffset >= -100) {
            if (getChildAt(currentIndex) == child) {
                canvas.save();
                if (isLeft) {
                    canvas.rotate(scrollOffset, width * (16f / 360), punc);
                } else {
                    canvas.rotate(-scrollOffset, width * (344f / 360), punc);
                }
                result = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
            }
        }
        if (scrollOffset > 0) {
            if (getChildAt(nextIndex(currentIndex)) == child) {
                canvas.save();
                if (isLeft) {
                    canvas.rotate(scrollOffset - 100, width * (16f / 360), punc);
                } else {
                    canvas.rotate(-scrollOffset + 100, width * (344f / 360), punc);
                }
                result = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
            }
        }
        if (scrollOffset > 100) {
            if (getChildAt(nextIndex(nextIndex(currentIndex))) == child) {
                canvas.save();
                if (isLeft) {
                    canvas.rotate(scrollOffset - 200, width * (16f / 360), punc);
                } else {
                    canvas.rotate(-scrollOffset + 200, width * (344f / 360), punc);
                }
                result = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
            }
        }
        if (scrollOffset < 0) {
            if (getChildAt(previousIndex(currentIndex)) == child) {
                canvas.save();
                if (isLeft) {
                    canvas.rotate(scrollOffset + 100, width * (16f / 360), punc);
                } else {
                    canvas.rotate(-scrollOffset - 100, width * (344f / 360), punc);
                }
                result = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
            }
        }
        if (scrollOffset < -100) {
            if (getChildAt(previousIndex(previousIndex(currentIndex))) == child) {
                canvas.save();
                if (isLeft) {
                    canvas.rotate(scrollOffset + 200, width * (16f / 360), punc);
                } else {
                    canvas.rotate(-scrollOffset -200, width * (344f / 360), punc);
                }
                result = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
            }
        }
        return result;
    }

    public void setOnMyScroolListener(ScrollListener l) {
        scrollListener =l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker is obtained again only if onDetachedFromWindow recycled it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean sizeReady = false;
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onSizeReady fires at most once, on the first nonzero size seen after the listener is
        // set; a size change before then is skipped, and a later one can still trigger it.
        if (w == 0 || h == 0 || sizeReady || scrollListener == null) return;
        sizeReady = true;
        scrollListener.onSizeReady();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to this view's drawing directly rather
        // than through an offscreen buffer.
        return false;
    }
}
