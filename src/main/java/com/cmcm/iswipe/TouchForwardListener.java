/*
 * Forwards touches from the view it is attached to into the theme ViewPager.
 */
package com.cmcm.iswipe;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwardListener implements View.OnTouchListener {

    final FloatSwipeSettingsActivity activity;

    TouchForwardListener(FloatSwipeSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returns the pager's result, so the touch counts as consumed only when the pager handles
        // it.
        return this.activity.themePager.dispatchTouchEvent(event);
    }
}
