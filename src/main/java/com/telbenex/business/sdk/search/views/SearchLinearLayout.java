/*
 * Leaves mostly horizontal drags to the child views and feeds other touches to a gesture detector
 * built around a refresh task. onInterceptTouchEvent adds up absolute movement since the last
 * down. While the horizontal total is larger, it declines to intercept and skips the detector.
 * onTouchEvent consumes presses that land outside the keyword view, so setKeywordView must be
 * called before touches reach it.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SearchLinearLayout extends LinearLayout {

	/**
	 * These running totals and last positions are reset on every ACTION_DOWN and only grow during
	 * moves.
	 */
	private float totalDx;
	private float totalDy;
	private float lastX;
	private float lastY;

	private View keywordView;

    public SearchLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestures();
    }

    public SearchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures();
    }

    public SearchLinearLayout(Context context) {
        super(context);
        initGestures();
    }

    public void setController(SearchController searchController) {
        controller = searchController;
    }
    
    public void setKeywordView(View keywordView) {
    	this.keywordView = keywordView;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDx = 0f;
			totalDy = 0f;
			lastX = event.getX();
			lastY = event.getY();
			break;

		case MotionEvent.ACTION_UP:
			break;

		case MotionEvent.ACTION_MOVE: {
			float curX = event.getX();
			float curY = event.getY();
			// For example, moves of (5, 2) then (1, 6) give totals of 6 and 2, then 6 and 8. The
			// first move is left to the children, and the second goes to the detector.
			float dx = Math.abs(curX - lastX);
			float dy = Math.abs(curY - lastY);
			totalDx += dx;
			totalDy += dy;
			lastX = curX;
			lastY = curY;
			// mostly horizontal moves are left to the children
			if (totalDx > totalDy) {
				return false;
			}
		}

			break;
		default:
			break;
		}
		// Down, up and mostly vertical moves all reach the detector; if it reports a gesture, the
		// layout takes over the touch from its children.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean result = true;
        if (gestureDetector.onTouchEvent(event)) {
        	return result;
        }
       
        // a press outside the keyword view is consumed here
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            Rect rect = new Rect();
            // The hit rect is in the coordinates of keywordView's parent and is compared with this
            // layout's own touch coordinates, so the check fits a keyword view that is a direct
            // child.
            keywordView.getHitRect(rect);
            if (!rect.contains((int) x, (int) y)) {
                return result;
            }
        }
        
        result = super.onTouchEvent(event);
        
        return result;
    }

    private GestureDetector gestureDetector;

    SearchController controller;

    private void initGestures() {
        gestureDetector = new GestureDetector(getContext(), new SearchPageGestureListener(new SearchLinearRefreshTask(this)));
    }

}
