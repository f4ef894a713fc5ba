/*
 * Maps both notification events, dismissed and updated, to the same setSlotState(4) call, so
 * either event moves the controller into the same slot state.
 */
package com.cmcm.swiper.theme.fan;

import com.cmcm.swiper.notify.NotifyListener;

/**
 * 扇叶通知的消息监听器。
 */
final class FanNotifyListener implements NotifyListener {
    final FanThemeController owner;

    FanNotifyListener(final FanThemeController controller) {
        this.owner = controller;
    }

    @Override
    public final void onNotifyDismissed() {
        this.owner.setSlotState(4);
    }

    @Override
    public final void onNotifyUpdated() {
        this.owner.setSlotState(4);
    }
}
