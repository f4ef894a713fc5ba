/*
 * Responds to the clean animation's lifecycle for FanThemeController. onBegin hides the intro,
 * hands the root view to the swipe API and hides the tip. onFinish removes the animation view from
 * the window, clears cleanBusy and sends message 1 to uiHandler. onReset and onUpdate act only
 * while the controller is showing: they pause or replay the fan and hide or restore the search,
 * notification and guide views.
 */
package com.cmcm.swiper.theme.fan;

import android.view.View;

import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.bitmap.ScreenUtils;
import com.cmcm.swiper.cleanmemory.UfoCallback;

final class FanStateCallback implements UfoCallback {
    final FanThemeController owner;

    FanStateCallback(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void onBegin() {
        this.owner.hideIntro();
        SwipeHelper.getInstance().swipeApi.attachToContainer(this.owner.rootView);
        this.owner.swiperHost.setTipVisibility(View.GONE);
    }

    @Override
    public final void onFinish() {
        if (this.owner.ufoView != null) {
            this.owner.ufoView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // Removal needs a window manager, a view and a parent, so a view that was never added or
        // was already removed is left alone.
        if (!(this.owner.swiperHost.getWindowManager() == null || this.owner.ufoView == null || this.owner.ufoView.getParent() == null)) {
            this.owner.swiperHost.getWindowManager().removeView(this.owner.ufoView);
        }
        this.owner.cleanBusy = false;
        // Message 1 is sent only after cleanBusy is cleared, so whatever handles it sees cleaning
        // as idle.
        this.owner.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onReset() {
        if (this.owner.isShowing()) {
            this.owner.pauseFan();
            this.owner.setTouchActive(true);
            if (this.owner.searchLayout != null) {
                this.owner.searchLayout.setVisibility(View.GONE);
            }
            if (ScreenUtils.isVisible(this.owner.notificationLayout)) {
                ScreenUtils.setVisibilityIfChanged(this.owner.notificationLayout, View.GONE);
            }
            if (this.owner.notifyController != null && this.owner.notifyController.hasMessages()) {
                this.owner.notifyController.hideViews();
            }
        }
    }

    @Override
    public final void onUpdate() {
        if (this.owner.isShowing()) {
            this.owner.setPage(0);
            this.owner.dragOffset = 0.0f;
            this.owner.playAnimation(true);
            // The notification controller refreshes only on fan state 0, with notifications
            // enabled and the host finished.
            if (this.owner.fanState == 0 && this.owner.notifyController != null && this.owner.swiperHost.isNotificationEnabled() && this.owner.swiperHost.isFinished()) {
                this.owner.notifyController.updateVisibility();
            }
            // Until the guide has been shown, only the search layout updates; after that, the
            // notification guide shows instead.
            if (!this.owner.guideShown) {
                if (this.owner.searchLayout != null) {
                    this.owner.searchLayout.updateVisibility();
                }
                return;
            }
            FanThemeController.showNotificationGuide(this.owner);
        }
    }
}
