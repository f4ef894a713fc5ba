package com.cmcm.swiper.theme.flip;

import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.alterel.ui.swipe.WorkMonitorTarget;

/**
 * Target of the theme's work monitor: done once notification access is granted. When the
 * monitor finishes without timing out, the swipe side refreshes its state.
 */
final class FlipSwipeCallback implements WorkMonitorTarget {
    final FlipTheme theme;

    FlipSwipeCallback(FlipTheme theme) {
        this.theme = theme;
    }

    @Override
    public boolean isDone() {
        return DefaultNotificationPackages.isNotificationEnabled(this.theme.context);
    }

    @Override
    public void onFinish(boolean timedOut) {
        if (!timedOut) {
            FlipTheme.notifySwipeApi();
        }
    }
}
