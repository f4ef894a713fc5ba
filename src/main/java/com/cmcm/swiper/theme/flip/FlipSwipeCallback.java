package com.cmcm.swiper.theme.flip;

import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.alterel.ui.swipe.WorkMonitorTarget;

/**
 * Target of the theme's work monitor: active once notification access is granted. When the
 * monitor resets it after seeing access, the swipe side refreshes its state.
 */
final class FlipSwipeCallback implements WorkMonitorTarget {
    final FlipTheme theme;

    FlipSwipeCallback(FlipTheme theme) {
        this.theme = theme;
    }

    @Override
    public boolean isActive() {
        return DefaultNotificationPackages.isNotificationEnabled(this.theme.context);
    }

    @Override
    public void setActive(boolean active) {
        if (!active) {
            FlipTheme.notifySwipeApi();
        }
    }
}
