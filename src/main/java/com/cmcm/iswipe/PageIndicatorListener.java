/*
 * Page change listener whose only action is redrawing the indicator layout.
 */
package com.cmcm.iswipe;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    final FloatSwipeSettingsActivity activity;
    final LinearLayout layout;

    PageIndicatorListener(FloatSwipeSettingsActivity activity, LinearLayout layout){
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Selection and scroll-state changes are ignored.
     */
    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // Called for every scroll frame, so the indicator layout redraws continuously while the
        // pager moves.
        layout.invalidate();
    }
}
