/*
 * Turns touch events on a list container into horizontal row swipes. A down on a row the filter
 * allows records the start point and the holder. Moves past the touch slop that are mostly
 * horizontal start a swipe: they dim the other rows and pass the drag to the row's
 * SwipeItemLayout. On up, the row is animated off-screen or back depending on distance and fling
 * speed. Animation listeners then restore opacity, clear the animating flag and pressed holder,
 * and call onSwipeAction for dismissals. While animating is true, new presses are ignored.
 */
package com.dorvonix.swipedismiss;

import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dorvonix.util.ListAccessor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;

/**
 * This class handles touch feedback for a list of views.
 */
public abstract class SwipeTouchListener implements View.OnTouchListener {
    
    // Cached ViewConfiguration and system-wide constant values
    private final int touchSlop;
    /**
     * Minimum horizontal fling speed that dismisses a row, in pixels per second: sixteen times the
     * platform minimum fling velocity.
     */
    private final int flingThreshold;
    private final int maxFlingVelocity;
    private final long animDuration;
    
    /**
     * Set when a guarded vertical drag takes over the gesture; while it is true, move events are
     * skipped.
     */
    boolean scrollingVertically;

    // Fixed properties
    private final ListAccessor adapterAccessor;
    /**
     * Starts at 1 so the first event reads the container width, and is read again while it stays
     * below 2, for example before layout.
     */
    private int viewWidth = 1;
    private GestureDetectorCompat gestureDetector;
    
    // Transient properties
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;
    /**
     * Position pressed in the current gesture, or −1 between gestures. A down at the same position
     * as an unfinished press is not accepted again.
     */
    private int pressedPosition = -1;
    private boolean swiping;
    private SwipeFilter swipeFilter;
    private boolean touchAccepted;
    /**
     * One-time request set by requestDisallowIntercept and used up by the next accepted press.
     */
    private boolean disallowInterceptNext;
    /**
     * When non-zero, a press inside this child of the row stops the container's parents from
     * intercepting. requestDisallowIntercept resets it to 0.
     */
    private int contentViewId;
    private DismissGuard dismissGuard;
    private boolean swipeEnabled = true;
    /**
     * True from the start of a swipe until its animation listener finishes; it blocks new presses.
     */
    protected boolean animating = false;
    
    
    /**
     * Row being pressed or animated. Animation listeners set it to null when they finish, and
     * setChildrenAlpha skips its view.
     */
    ViewHolder pressedHolder;

    protected SwipeTouchListener(final ListAccessor adapterAccessor) {
        // The container must already have a context when this listener is built.
        final ViewConfiguration vc = ViewConfiguration.get(adapterAccessor.getContainer().getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        this.flingThreshold = vc.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animDuration = adapterAccessor.getContainer().getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);

        this.adapterAccessor = adapterAccessor;
        this.gestureDetector = new GestureDetectorCompat(adapterAccessor.getContainer().getContext(), 
                new SwipeGestureListener(this));
    }
    
    /**
     * Applies the alpha to every attached child except the pressed row. During a swipe, 0.5 dims
     * the other rows while the swiped row keeps its own alpha.
     */
    void setChildrenAlpha(final float alpha) {
        final ViewGroup container = adapterAccessor.getContainer();
        final int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = container.getChildAt(i);
            if (pressedHolder == null || pressedHolder.itemView != child) {
                child.setAlpha(alpha);
            }
        }
    }

    /**
     * Makes the next accepted press ask the container's parents not to intercept, and drops any
     * content-view rule.
     */
    public final void requestDisallowIntercept() {
        this.disallowInterceptNext = true;
        this.contentViewId = 0;
    }

    public final void enableSwipe() {
        this.swipeEnabled = true;
    }
    
    public final void disableSwipe() {
        this.swipeEnabled = false;
    }
    
    /**
     * @return whether a horizontal swipe is in progress.
     */
    public final boolean isSwiping() {
        return swiping;
    }
    
    /**
     * Handles the event as {@link #onTouch(View, MotionEvent)} does, without a view.
     * @param event
     */
    public final boolean handleTouch(final MotionEvent event) {
        // A null view skips forwarding the down event and the synthetic cancel to a view.
        return onTouch(null, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no adapter the event is left unhandled, and the gesture detector is not fed either.
        if (adapterAccessor.getAdapter() == null) {
            return false;
        }
        if (viewWidth < 2) {
            viewWidth = adapterAccessor.getContainer().getWidth();
        }
        boolean handled = false;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN: {
            // Ignoring presses while animating keeps a second row from starting before the first
            // animation's listener resets the shared state.
            if (!swipeEnabled || animating) {
                break;
            }
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final View child = adapterAccessor.findChildViewAt(x, y);
            ViewHolder holder = null;
            if (child != null) {
                holder = adapterAccessor.getViewHolder(child);
            }
            if (holder == null) {
                break;
            }
            final int position = holder.getPosition();
            // The filter is asked once per press, and its answer holds for the whole gesture
            // through touchAccepted.
            touchAccepted = adapterAccessor.getAdapter() != null && (swipeFilter == null || swipeFilter.canSwipe());
            if (touchAccepted && pressedPosition != position) {
                if (v != null) {
                    // The view also gets the down event: when the listener returns true, the
                    // view's own onTouchEvent is not called.
                    v.onTouchEvent(event);
                }
                final View row = holder.itemView;
                // A pending one-time request takes priority over the content-view rule and is used
                // up here.
                if (disallowInterceptNext) {
                    adapterAccessor.getContainer().requestDisallowInterceptTouchEvent(true);
                    disallowInterceptNext = false;
                } else if (contentViewId != 0) {
                    disallowInterceptNext = false;
                    View contentView = row.findViewById(contentViewId);
                    if (contentView != null) {
                        final ViewGroup container = adapterAccessor.getContainer();
                        final Rect childRect = new Rect(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                        if (!container.equals(contentView)) {
                            // translate the rect into the container's coordinates
                            do {
                                // Each step up adds the parent's offset within its own parent and
                                // stops at the container. For example, a view at (10,5) inside a
                                // frame at (0,40) inside the container yields (10,45).
                                final ViewGroup parent = (ViewGroup)contentView.getParent();
                                contentView = parent;
                                if (contentView.equals(container)) {
                                    break;
                                }
                                final int left = parent.getLeft();
                                final int top = parent.getTop();
                                
                                childRect.offset(left, top);
                            } while(true);
                        }
                        // Only presses that land inside the content view block interception.
                        if (childRect.contains((int)event.getX(), (int)event.getY())) {
                            adapterAccessor.getContainer().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                downX = event.getX();
                downY = event.getY();
                pressedHolder = holder;
                pressedPosition = position;
                // A new tracker is obtained for each press; resetState recycles it.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                handled = true;
            }
        }
        break;
        case MotionEvent.ACTION_CANCEL: {
            // cancelTouch returns false on every path, so a cancel is never reported as handled.
            handled = cancelTouch();
            break;
        }
        case MotionEvent.ACTION_UP: {
            // A gesture that was never accepted, or whose row has already been handed to an
            // animation, only clears the per-gesture state.
            if (velocityTracker == null || pressedHolder == null) {
                resetState();
                break;
            }
            if (swiping) {
                float deltaX;
                boolean dismissRight = false;
                boolean dismiss = false;
                if (touchAccepted) {
                    // Compute whether the item should be dismissed
                    deltaX = event.getX() - downX;
                    velocityTracker.addMovement(event);
                    // A unit of 1000 gives pixels per second, which matches the fling limits.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float velocityX = Math.abs(velocityTracker.getXVelocity());
                    final float velocityY = Math.abs(velocityTracker.getYVelocity());
                    
                    // Distance is checked first: with viewWidth 1080, a move of more than 216
                    // pixels dismisses in its own direction at any speed.
                    if (Math.abs(deltaX) > viewWidth / 5) {
                        dismiss = true;
                        dismissRight = deltaX > 0;
                    } else if (flingThreshold <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
                        dismiss = true;
                        dismissRight = velocityTracker.getXVelocity() > 0;
                    }
                }
                if (dismiss) {
                    if (dismissRight) {
                        // Action 2 slides the row right and 1 slides it left; PendingDismiss reads
                        // these codes as isRight and isLeft.
                        animateDismiss(2);
                    } else {
                        animateDismiss(1);
                    }
                } else {
                    // cancel
                    animateBack();
                }
            }
            // This runs even when no swipe happened. It leaves pressedHolder set, so the gesture
            // detector's single-tap handling, which runs next, still finds the row.
            resetState();
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            if (velocityTracker == null || pressedHolder == null || scrollingVertically) {
                break;
            }
            velocityTracker.addMovement(event);
            final float deltaX = event.getX() - downX;
            final float deltaY = event.getY() - downY;

            // A move counts as horizontal only past the slop and when it is more than twice the
            // vertical movement. With slop 24 and dx 40, dy 15 qualifies but dy 25 does not.
            if (Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY) * 2) {
                // The first qualifying move blocks new presses and dims the other rows; later
                // moves only continue the swipe.
                if (!swiping) {
                    animating = true;
                    setChildrenAlpha(0.5f);
                }
                swiping = true;

                // Keeps the container's parents from taking over the gesture for the rest of the
                // swipe.
                adapterAccessor.getContainer().requestDisallowInterceptTouchEvent(true);

                if (v != null) {
                    // A copy turned into a cancel makes the touched view drop its press state; the
                    // copy is recycled after use.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    v.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
            } else if (dismissGuard != null && dismissGuard.canDismiss() && !swiping && Math.abs(deltaY) > touchSlop && Math.abs(deltaY) > Math.abs(deltaX) * 2) {
                final ViewGroup container = adapterAccessor.getContainer();
                if (deltaY > 0) {
                    // Downward drags are ignored once the container is translated more than 50
                    // pixels, and upward drags while its translation is within 0.1 of zero.
                    if (Math.abs(container.getTranslationY()) > 50) {
                        break;
                    } else {
                        scrollingVertically = true;
                    }
                } else {
                    if (Math.abs(container.getTranslationY()) < 0.1f) {
                        break;
                    } else {
                        scrollingVertically = true;
                    }
                }
                // No swipe is underway here, so cancelTouch only resets the gesture state.
                cancelTouch();
                handled = true;
                break;
            }
            if (swiping) {
                if (touchAccepted) {
                    // The row's itemView must be a SwipeItemLayout, which damps the raw drag.
                    final SwipeItemLayout layout = (SwipeItemLayout) pressedHolder.itemView;
                    layout.setDragX(deltaX);
                }
                handled = true;
            }
            break;
        }
        default: {
            break;
        }
        }
        // Every event that passes the adapter check reaches the gesture detector, including
        // ignored downs, so tap detection sees the whole gesture.
        gestureDetector.onTouchEvent(event);
        
        return handled;
    }

    /**
     * If the row lost its adapter position during a swipe, pressedHolder is cleared before
     * setChildrenAlpha, so every row gets full opacity and nothing is animated back.
     */
    private boolean cancelTouch() {
        if (velocityTracker == null || pressedHolder == null) {
            resetState();
            return false;
        } else if (pressedHolder.getPosition() == RecyclerView.NO_POSITION) {
            // the row has no position any more
            if (swiping) {
                animating = false;
                pressedHolder = null;
                setChildrenAlpha(1f);
            }
            resetState();
            return false;
        }
        if (swiping) {
            animateBack();
        }
        resetState();
        return false;
    }
    
    /**
     * Action 2 targets +viewWidth and 1 targets −viewWidth. Any other code targets 0, so the row
     * returns to rest but still reports its action when the animation ends.
     */
    void animateDismiss(final int action) {
        if (this.pressedHolder != null) {
            final ViewHolder holder = this.pressedHolder;
            if (viewWidth < 2) {
                viewWidth = adapterAccessor.getContainer().getWidth();
            }
            final SwipeItemLayout layout = (SwipeItemLayout) this.pressedHolder.itemView;
            float dragAmount = 0;
            if (action == 2) {
                dragAmount = viewWidth;
            } else if (action == 1) {
                dragAmount = -viewWidth;
            }
            layout.animateSwipeTo(dragAmount, new DismissAnimatorListener(this, holder, action));
            // Cleared at once so later events cannot start a second animation on this row; the
            // listener keeps its own reference.
            this.pressedHolder = null;
        }
    }
    
    /**
     * Moves the row back to 0; CancelAnimatorListener then unblocks presses without calling
     * onSwipeAction.
     */
    private void animateBack() {
        if (this.pressedHolder != null) {
            final SwipeItemLayout layout = (SwipeItemLayout) pressedHolder.itemView;
            layout.animateSwipeTo(0, new CancelAnimatorListener(this, pressedHolder));
            this.pressedHolder = null;
        }
    }

    /**
     * Clears only per-gesture fields; pressedHolder, animating and scrollingVertically are left to
     * the animation listeners and the other paths.
     */
    private void resetState() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downX = 0;
        downY = 0;
        pressedPosition = -1;
        swiping = false;
        touchAccepted = false;
    }

    /**
     * Called by DismissAnimatorListener after a dismiss animation ends or is cancelled, with
     * action code 1, 2 or 3.
     */
    protected abstract void onSwipeAction(ViewHolder holder, int action);
}
