/*
 * Hides the angle guide as a posted task. It stops the optional theme layout, sets the area layout
 * and the guide itself to GONE, and then notifies the optional listener.
 */
package com.alterel.ui.swipe;

import android.view.View;

final class AngleGuideHideRunnable implements Runnable {
    final SwipeAngleGuide guide;

    AngleGuideHideRunnable(SwipeAngleGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void run() {
        // Only themeLayout and the listener are null-checked; areaLayout is used directly and must
        // be set.
        if (this.guide.themeLayout != null) {
            this.guide.themeLayout.onThemeStop();
        }
        // Both views are gone before the listener's onHide runs.
        this.guide.areaLayout.setVisibility(View.GONE);
        this.guide.setVisibility(View.GONE);
        if (this.guide.angleGuideListener != null) {
            this.guide.angleGuideListener.onHide();
        }
    }
}
