package com.cmcm.swiper.theme.fan;

import android.content.Intent;

import com.alterel.curlfloat.util.common.ActivityLauncher;

/**
 * Launches the stored intent through ActivityLauncher from the owner's context. FanButtonClickListener
 * posts it 100 ms after the click.
 */
final class OpenNotificationRunnable implements Runnable {
    private final FanThemeController owner;

    private final Intent intent;

    OpenNotificationRunnable(FanThemeController fanThemeController, Intent intent) {
        owner = fanThemeController;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ActivityLauncher.startActivity(owner.context, intent);
    }
}
