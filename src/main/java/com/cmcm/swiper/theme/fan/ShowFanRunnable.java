/*
 * Shows the fan's content 100 ms after FanEventHandler resumes with paused set to false. It resets
 * the theme view, updates the search layout, makes the top container visible and refreshes the
 * notification clear text.
 */
package com.cmcm.swiper.theme.fan;

import android.view.View;

import com.alterel.swipe.SwipeHelper;
import com.alterel.curlfloat.util.checker.FloatRomChecker;

final class ShowFanRunnable implements Runnable {
    final FanEventHandler owner;

    ShowFanRunnable(final FanEventHandler fanEventHandler) {
        this.owner = fanEventHandler;
    }

    @Override
    public final void run() {
        if (this.owner.owner.themeView != null) {
            this.owner.owner.themeView.reset();
        }
        if (this.owner.owner.searchLayout != null) {
            this.owner.owner.searchLayout.updateVisibility();
        }
        if (this.owner.owner.topContainer != null) {
            this.owner.owner.topContainer.setVisibility(View.VISIBLE);
        }
        // An open-success label, if there is one, shows for 2000 ms before HideLabelRunnable hides
        // it; the notification guide appears only when no such label exists.
        if (this.owner.owner.openSuccessLayout != null) {
            this.owner.owner.openSuccessLayout.setVisibility(View.VISIBLE);
            this.owner.owner.handler.postDelayed(new HideLabelRunnable(this.owner.owner), 2000L);
        } else {
            FanThemeController.showNotificationGuide(this.owner.owner);
        }
        if (this.owner.owner.notifyController != null) {
            this.owner.owner.notifyController.refreshClearText();
        }
        // The guide appears only if not yet shown, the ROM needs no extra permission and the controller
        // is not busy.
        if (!this.owner.owner.guideShown && !FloatRomChecker.needsRomPermission() && !this.owner.owner.busy) {
            SwipeHelper.getInstance().swipeApi.showGuide(this.owner.owner.rootView, this.owner.owner);
        }
    }
}
