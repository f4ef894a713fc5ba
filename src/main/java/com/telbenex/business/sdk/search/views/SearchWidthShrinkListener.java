/*
 * Per-frame update for narrowing the right panel. The width is baseWidth minus fraction ×
 * iconHeightPx, minus a fixed 8dp. For example, baseWidth 240, iconHeightPx 40 and fraction 0.5
 * give 220px minus 8dp. Unlike the expand listener, it does not store the offset on the
 * controller.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.telbenex.business.sdk.utils.DisplayUtils;

final class SearchWidthShrinkListener implements ValueAnimator.AnimatorUpdateListener {

    final SearchController controller;
    final LinearLayout.LayoutParams params;
    final int baseWidth;

    SearchWidthShrinkListener(SearchController controller, LinearLayout.LayoutParams searchIconLayoutParams, int searchIconWidth) {
        this.controller = controller;
        this.params = searchIconLayoutParams;
        this.baseWidth = searchIconWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        float offset = value.getAnimatedFraction() * this.controller.iconHeightPx;
        // The cast drops the fraction; for example an offset of 12.7 subtracts 12.
        this.params.width = this.baseWidth - (int) offset - DisplayUtils.dpToPx(8.0F);
        this.controller.views.rightPanel.requestLayout();
    }

}
