/*
 * A grid view that shows a gesture detector every touch before normal dispatch; the detector is
 * built around a RecommendGridRefreshTask for this grid. It measures its height without a real
 * limit so every row is laid out.
 */
package com.telbenex.business.sdk.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

public class RecommendGridView extends GridView {
    SearchViewHost controller = null;
    private GestureDetector gestureDetector = new GestureDetector(getContext(),
            new SearchPageGestureListener(new RecommendGridRefreshTask(this)));

    public RecommendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(SearchViewHost controller) {
        this.controller = controller;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so gestures are watched without ever blocking normal
        // touch handling.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with MAX_VALUE >> 2 keeps the size within the spec's size bits. This lets
        // GridView report the full height of all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
