/*
 * Forwards FanMum's scroll events to the controller's texters and callback. It reads the
 * controller's fields on each call, so events that need the views are dropped once startAnimation
 * has nulled them.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.view.View;

import com.cmcm.swiper.theme.fan.ScrollListener;

final class FanScrollListener implements ScrollListener {

    final CustomFanController controller;

    FanScrollListener(CustomFanController controller) {
        this.controller = controller;
    }

    @Override
    public final void onScroll(float scolled, int count) {
        // background stands in for the whole view set being alive; texters is created and cleared
        // together with it.
        if (this.controller.background != null) {
            this.controller.texters.updateSelection(scolled, count);
        }
    }

    @Override
    public final void onPageChanged(int level) {
        // Page changes reach the callback only while the views exist.
        if (this.controller.callback != null && this.controller.background != null) {
            this.controller.callback.setLevel(level);
        }
    }

    @Override
    public final void onSettle(int targetType, int from) {
        if (this.controller.callback != null) {
            this.controller.callback.settle(targetType, from);
        }
    }


    @Override
    public final void onSizeReady() {
        if (this.controller.callback != null) {
            this.controller.callback.reset();
        }
    }

    @Override
    public final boolean isShowing() {
        // True only while the container exists and is VISIBLE.
        return (this.controller.container != null) && (this.controller.container.getVisibility() == View.VISIBLE);
    }

    public final void onSpeedChanged(int speed) {
        if (this.controller.callback != null) {
            // Passes the speed through unchanged.
            this.controller.callback.setSpeed(speed);
        }
    }
}
