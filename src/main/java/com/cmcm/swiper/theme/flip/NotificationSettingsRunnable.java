package com.cmcm.swiper.theme.flip;

import android.content.Intent;

/**
 * Opens the notification access settings.
 */
final class NotificationSettingsRunnable implements Runnable {
    final FlipTheme theme;
    final Intent intent;

    NotificationSettingsRunnable(FlipTheme theme, Intent intent) {
        this.theme = theme;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.theme.context.startActivity(this.intent);
    }
}
