/*
 * Result handler for the accessibility guide window that passes control from the guide to a new
 * tips window owned by the same manager.
 */
package com.alterel.boost.acc.guide;

import android.view.animation.AlphaAnimation;

// -4: the guide window was clicked, so the blinking tips window is shown; any other code closes the guide
final class OpenAccGuideCallback implements GuideCallback {
    final OpenAccGuideManager manager;

    OpenAccGuideCallback(final OpenAccGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onResult(int what) {
        if (what == -4) {
            this.manager.dismissTipsWindow();
            // Cleared so that a later call to the manager's show() runs its teardown again.
            this.manager.mIsShowing = false;
            this.manager.mTipsWindow = new OpenAccGuideTipsWindow(this.manager.context);
            this.manager.mTipsWindow.listener = new OpenAccGuideDismissCallback(this.manager);
            this.manager.mTipsWindow.show();
            OpenAccGuideTipsWindow tipsWindow = this.manager.mTipsWindow;
            if (tipsWindow.iconView != null) {
                // The fade from 0 to 1 over 1.5 s repeats without end (count -1), so the icon
                // blinks until the tips window is closed.
                tipsWindow.fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
                tipsWindow.fadeAnimation.setDuration(1500L);
                tipsWindow.fadeAnimation.setRepeatCount(-1);
                tipsWindow.iconView.startAnimation(tipsWindow.fadeAnimation);
            }
        } else {
            this.manager.show();
        }
        return false;
    }
}
