/*
 * RelativeLayout that turns touches into a RippleEffect and sends clicks through it. Touch down
 * starts the ripple; touch up finishes it with a click; a cancel or a move outside the bounds ends
 * it without one. Listeners passed to setOnClickListener are stored on the ripple, whose handler
 * calls them once the fade-out starts.
 */
package com.cmcm.onews.ui.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Relative layout that draws a ripple as touch feedback.
 */
public class RectClickRelativeLayout extends RelativeLayout {

	public RippleEffect ripple = null;
	protected boolean rippleEnabled = true;

	public RectClickRelativeLayout(Context context) {
		this(context, null);
	}

	public RectClickRelativeLayout(Context context,
                                   AttributeSet attrs) {
		super(context, attrs);
		// Without this call a layout with no background skips onDraw, so the ripple would never be
		// drawn in onDraw mode.
		setWillNotDraw(false);
		ripple = new RippleEffect(this);
		// With instantClick, the click is posted as soon as the fade-out starts instead of after
		// clickDelay.
		ripple.instantClick = true;
		// super is called because this class's own setOnClickListener only stores the listener on
		// the ripple.
		super.setOnClickListener(new RectClickListener(this));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (h > 0 && w > 0 && ripple != null) {
			// setSize takes the height first and the width second.
			ripple.setSize(h, w);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean disRet = super.onTouchEvent(event);
        // The ripple only reacts when rippling is enabled and the superclass consumed the event.
        // Every path returns the superclass result unchanged.
        if (!rippleEnabled || !disRet) {
            return disRet;
        }
		// while another ripple's click is pending, only the pressed ripple reacts
		if (!RippleEffect.sTapAllowed && !ripple.pressed) {
			return disRet;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records the touch point and posts the delayed tap runnable that later starts the
			// fade-in.
			ripple.startAntimatingRadius(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			ripple.endAntimatingRadius();
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel ends the ripple without a click. finishRipple(false) also sets sTapAllowed
			// back to true.
			if (ripple.tapPending) {
				ripple.cancelPendingTap();
			}
			if (!ripple.released) {
				ripple.released = true;
				ripple.finishRipple(false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Once released, further moves are ignored.
			if (ripple.released)
				return disRet;
			if (!ripple.bounds.contains(event.getX(), event.getY())) {
				// cancel the ripple once the touch moves outside of the bounds
				ripple.cancelPendingTap();
				ripple.released = true;
				ripple.finishRipple(false);
			}
			break;
		}
		return disRet;
	}

	/**
	 * The listener is kept by the ripple, which calls it once the click is delivered.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		ripple.clickListener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// When isDispatchDraw is set, this class skips drawing here; a subclass such as
		// NewsItemRootLayout draws the ripple in dispatchDraw instead.
		if (!isDispatchDraw) {
            ripple.draw(canvas);
        }
	}

	private boolean isDispatchDraw = false;

	public void setIsDispatchDraw(boolean isDispatchDraw) {
		this.isDispatchDraw = isDispatchDraw;
	}
}
