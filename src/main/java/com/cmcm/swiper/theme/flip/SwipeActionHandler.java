package com.cmcm.swiper.theme.flip;

import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.swipe.SwipeAngleGuide;
import com.cmcm.swiper.Condition;

/**
 * Back key of the panel. Returns true only when it closes the panel.
 */
final class SwipeActionHandler implements Condition {
    final FlipTheme host;

    SwipeActionHandler(FlipTheme host) {
        this.host = host;
    }

    @Override
    public final boolean check() {
        if (this.host.container == null || !this.host.isShowing()) {
            return false;
        }
        SwipeHelper.getInstance();
        // Each check closes one open thing, in this order: the swipe view, the tools popup, a
        // running flip, then edit mode. The panel closes only when none of these is open.
        if (SwipeHelper.getInstance().swipeApi.isShowing()) {
            SwipeHelper.getInstance().swipeApi.dismiss();
            return false;
        } else if (ToolsManager.getInstance(this.host.context.getApplicationContext()).popupShowing) {
            ToolsManager.getInstance(this.host.context.getApplicationContext()).dismissPopup();
            return false;
        } else {
            // A pending automatic close is cancelled before the flip state is examined.
            this.host.handler.removeCallbacks(this.host.resetRunnable);
            if (this.host.curlView.animating) {
                this.host.curlView.setClosing(true);
                return false;
            } else if (this.host.editMode) {
                this.host.exitEditMode(false);
                return false;
            } else if (this.host.angleGuide == null || !this.host.angleGuide.isShown()) {
                FlipTheme.markReportSource(this.host);
                this.host.onThemeReset();
                this.host.reportExtra = 3;
                this.host.reportStep = 3;
                this.host.setTouchable(true);
                return true;
            } else {
                this.host.hideAngleGuide();
                SwipeAngleGuide.reportShown();
                return false;
            }
        }
    }
}
