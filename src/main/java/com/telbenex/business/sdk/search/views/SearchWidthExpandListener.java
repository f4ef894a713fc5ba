/*
 * Per-frame update for widening the right panel. As the animated fraction goes from 0 to 1, the
 * width in param grows from basewidth by up to iconHeightPx. A fixed 8dp is added on every frame,
 * including the first, and the current offset is saved to controller.expandOffset.
 */
package com.telbenex.business.sdk.search.views;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.telbenex.business.sdk.utils.DisplayUtils;

final class SearchWidthExpandListener implements ValueAnimator.AnimatorUpdateListener {

    final SearchController controller;
    final LinearLayout.LayoutParams param;
    final int basewidth;

    SearchWidthExpandListener(SearchController controller, LinearLayout.LayoutParams param, int basewidth) {
        this.controller = controller;
        this.param = param;
        this.basewidth = basewidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        float fraction = value.getAnimatedFraction();
        // The current offset is stored in expandOffset each frame. Example: basewidth 200,
        // iconHeightPx 40, fraction 1 gives 240px plus 8dp.
        this.controller.expandOffset = fraction * this.controller.iconHeightPx;
        this.param.width = this.basewidth + (int) this.controller.expandOffset + DisplayUtils.dpToPx(8.0F);
        // Layout is requested on rightPanel every frame so the new width takes effect.
        this.controller.views.rightPanel.requestLayout();
    }

}
