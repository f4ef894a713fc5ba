/*
 * A click handler that ends the finger guide. It calls skipGuide on the guide, then the static
 * notifyModule, then finishGuide, in that order.
 */
package com.alterel.ui.swipe;

import android.view.View;

final class FingerGuideClickListener implements View.OnClickListener {
    final SwipeFingerGuide guide;

    FingerGuideClickListener(SwipeFingerGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onClick(View view) {
        SwipeFingerGuide.skipGuide(this.guide);
        SwipeFingerGuide.notifyModule();
        this.guide.finishGuide();
    }
}
