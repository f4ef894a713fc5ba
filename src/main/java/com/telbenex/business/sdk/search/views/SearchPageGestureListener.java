package com.telbenex.business.sdk.search.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The pull gesture of the search page's cards: a downward fling runs the task, which refreshes
 * the page. Taps, long presses and sideways moves are left to the views.
 */
public final class SearchPageGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Runnable task;

    public SearchPageGestureListener(Runnable task) {
        this.task = task;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start != null && end != null && velocityY > 0
                && end.getY() - start.getY() > Math.abs(end.getX() - start.getX())) {
            task.run();
            return true;
        }
        return false;
    }
}
