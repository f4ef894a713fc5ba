/*
 * Tracks whether notification access has been granted for FanThemeController. isDone checks the
 * platform setting and, once it is on, enables notifications in the swipe API. Unless the wait
 * timed out, onFinish broadcasts a red-dot update and syncs the social packages. Either way,
 * onFinish stops the controller's timer when one exists.
 */
package com.cmcm.swiper.theme.fan;

import android.content.Intent;

import com.alterel.module.ModuleRegistry;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.swipe.WorkMonitorTarget;
import com.cmcm.swiper.notify.SwipeNotificationGLayout;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;

final class FanSwipeListener implements WorkMonitorTarget {
    final FanThemeController owner;

    FanSwipeListener(FanThemeController fanThemeController) {
        owner = fanThemeController;
    }

    @Override
    public final boolean isDone() {
        boolean enabled;
        // isDone has a side effect: every true result also calls setNotificationEnabled(true) on
        // the swipe API.
        if (DefaultNotificationPackages.isNotificationEnabled(owner.context)) {
            SwipeHelper.getInstance().swipeApi.setNotificationEnabled(true);
            enabled = true;
        } else {
            enabled = false;
        }
        return enabled;
    }

    @Override
    public final void onFinish(boolean timedOut) {
        // When not timed out, a red-dot update broadcast is sent and the social packages are
        // re-synced.
        if (!timedOut) {
            Intent intent = new Intent();
            intent.setAction("com.cm.swiper.updatereddot");
            owner.context.sendBroadcast(intent);
            SwipeNotificationGLayout.syncSocialPackages();
            ModuleRegistry.getInstance().getModule();
        } else {
            ModuleRegistry.getInstance().getModule();
        }
        if (owner.timer != null) {
            owner.timer.stop();
        }
    }
}
