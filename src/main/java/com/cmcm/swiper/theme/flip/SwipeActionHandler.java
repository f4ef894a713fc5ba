package com.cmcm.swiper.theme.flip;

import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.swipe.SwipeAngleGuide;
import com.cmcm.swiper.Condition;

/**
 * Returns true only when it prepares and shows a new flip.
 */
final class SwipeActionHandler implements Condition {
    final FlipTheme host;

    SwipeActionHandler(FlipTheme host) {
        this.host = host;
    }

    @Override
    public final boolean check() {
        if (this.host.swiperView == null || !this.host.isActive()) {
            return false;
        }
        SwipeHelper.getInstance();
        // Each check closes one open thing, in this order: the swipe view, the tools popup, a
        // running flip, then an active flip. A new flip starts only when none of these is open.
        if (SwipeHelper.getInstance().swipeApi.isShowing()) {
            SwipeHelper.getInstance().swipeApi.dismiss();
            return false;
        } else if (ToolsManager.getInstance(this.host.context.getApplicationContext()).popupShowing) {
            ToolsManager.getInstance(this.host.context.getApplicationContext()).dismissPopup();
            return false;
        } else {
            // A pending delayed flip is cancelled before the flip state is examined.
            FlipTheme.cancelDelayedFlip(this.host);
            if (this.host.isFlipRunning()) {
                this.host.stopFlip();
                return false;
            } else if (this.host.flipping) {
                this.host.flip(false);
                return false;
            } else if (this.host.titleFlagView == null || !this.host.titleFlagView.isShown()) {
                this.host.prepareFlip();
                this.host.showGuide();
                this.host.triggerType = 3;
                this.host.reportTriggerType = 3;
                this.host.swiperView.setTouchable(true);
                return true;
            } else {
                this.host.titleFlagView.reset();
                SwipeAngleGuide.reportShown();
                return false;
            }
        }
    }
}
