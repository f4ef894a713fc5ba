/*
 * Drags the floating icon window with the finger, then on release docks it to the nearer
 * horizontal edge and persists its position. Each event writes its coordinates into shared fields
 * of FloatWindowView, which the down, move and up branches read in turn. A gesture that never
 * travels beyond the system touch slop counts as a tap and calls the listener's onFinished. A real
 * drag instead posts the pulse restart through FloatWindowView.postDragEnd.
 */
package com.alterel.ui.swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cmcm.swiper.AppContextHolder;
import com.alterel.base.util.concurrent.BackgroundThread;

final class FloatTouchListener implements View.OnTouchListener {
	final FloatWindowView view;

	/**
	 * Distance in pixels the pointer must move from the down point, on either axis, before the
	 * gesture counts as a drag.
	 */
	final int touchSlop;
	/**
	 * Once set, it stays set until release, so a finger that returns near its start point still
	 * counts as a drag.
	 */
	private boolean moved;

	FloatTouchListener(FloatWindowView view) {
		this.view = view;
		moved = false;
		AppContextHolder.getInstance();
		touchSlop = ViewConfiguration.get(AppContextHolder.getContext()).getScaledTouchSlop();
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        view.rawX = event.getRawX();
        // Subtracts view.offsetY from the screen y unless isAnimating is set, so the down, move
        // and up branches all compare values in the same frame.
        view.rawY = event.getRawY() - (view.isAnimating ? 0 : view.offsetY);
        
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            moved = false;
            // Touch point inside the icon; subtracting it later keeps the grab offset, so the
            // window does not jump its corner to the finger.
            view.downX = event.getX();
            view.downY = event.getY();
            view.downRawX = view.rawX;
            view.downRawY = view.rawY;
            
            // Clears padding and alpha left over from the edge animation, so the dot is drawn
            // full-size and at maxAlpha while held.
            view.iconView.setPadding(0, 0, 0, 0);
            view.iconView.setAlpha(view.maxAlpha);
            
        } break;
        
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL: {
            try {
                if (view.windowManager != null && view.iconView != null) {
                    // Snap to the nearest screen edge
                    if (view.screenWidth > 0) {
                        // Example: with screenWidth 1080, a release at rawX 540 docks left at x 0,
                        // while one at 541 docks right, and a 100-pixel icon gets x 1080 - 50 =
                        // 1030.
                        if (view.rawX <= view.screenWidth / 2) {
                            view.layoutParams.x = 0;
                            view.isLeft = true;
                        } else {
                            view.layoutParams.x = view.screenWidth - view.iconView.getWidth() / 2;
                            view.isLeft = false;
                        }
                    }
                    if (view.listener != null) {
                        view.listener.onSideChanged(view.isLeft);
                    }
                    // Only x is snapped; the window keeps the vertical position where the finger
                    // left it.
                    view.layoutParams.y = (int) (view.rawY - view.downY);
                    // savedX and savedY are set before the preference write is posted, so the
                    // background runnable reads the snapped values.
                    view.savedX = view.layoutParams.x;
                    view.savedY = view.layoutParams.y;
                    view.windowManager.updateViewLayout(view.iconView, view.layoutParams);
                    // The preference write runs on the background thread, keeping it off the touch
                    // callback.
                    BackgroundThread.post(new SavePositionRunnable(view));
                }
            } catch (Exception e) {
                // A failing updateViewLayout is only logged, and the tap or drag handling below
                // still runs.
                e.printStackTrace();
            }

            // Without movement past the slop the gesture counts as a click and ends through
            // onFinished; after a drag, the pulse restart is posted instead.
            if (!moved) {
                if (view.listener != null) {
                    view.listener.onFinished();
                }
            } else {
                if (view.iconView != null) {
                    FloatWindowView.postDragEnd(view);
                }
                view.downX = view.downY = 0;
            }
            moved = false;
            view.downX = view.downY = 0;
        } break;
        
        case MotionEvent.ACTION_MOVE: {                    
            // Measures absolute distance from the down position on each axis, so exceeding
            // touchSlop on either axis alone is enough.
            if(moved || Math.abs((double) view.rawX - view.downRawX) > touchSlop || Math.abs((double) view.rawY - view.downRawY) > touchSlop) {
                moved = true;
            }
            try {
                if (view.windowManager != null && view.iconView != null) {
                    // During the drag nothing snaps; the window's top-left follows the finger
                    // minus the grab offset.
                    view.layoutParams.x = (int) (view.rawX - view.downX);
                    view.layoutParams.y = (int) (view.rawY - view.downY);
                    view.windowManager.updateViewLayout(view.iconView, view.layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();						
            }
        } break;
        }
        // Every event is consumed, so the icon keeps receiving the rest of the gesture through the
        // up event.
        return true;
    }
}
