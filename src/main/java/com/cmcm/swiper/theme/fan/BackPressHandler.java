/*
 * Handles a back-press style check for the fan controller by closing the first open layer it
 * finds, in a fixed order: the swipe API window, the tools popup, the theme view's edit mode, the
 * fan itself, the angle guide, and finally the intro. check() returns false for the swipe window,
 * popup and intro cases and true for the other three.
 */
package com.cmcm.swiper.theme.fan;

import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.swipe.SwipeAngleGuide;
import com.cmcm.swiper.Condition;

final class BackPressHandler implements Condition {
    final FanThemeController owner;

    BackPressHandler(FanThemeController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean check() {
        // Cleared on every call before any branch runs, so each path leaves fromCurl false.
        this.owner.fromCurl = false;
        if (SwipeHelper.getInstance().swipeApi.isShowing()) {
            SwipeHelper.getInstance().swipeApi.dismiss();
            return false;
        } else if (ToolsManager.getInstance(this.owner.context.getApplicationContext()).popupShowing) {
            ToolsManager.getInstance(this.owner.context.getApplicationContext()).dismissPopup();
            return false;
        } else if (this.owner.themeView != null && this.owner.themeView.isActive()) {
            this.owner.themeView.setLocked(false);
        } else if (this.owner.isShowing()) {
            this.owner.closeType = 3;
            this.owner.guideMode = 3;
            this.owner.close(true);
        } else if (this.owner.angleGuide != null && this.owner.angleGuide.isShown()) {
            this.owner.angleGuide.startAnimation();
            SwipeAngleGuide.reportShown();
        } else {
            this.owner.hideIntro();
            return false;
        }
        return true;
    }
}
