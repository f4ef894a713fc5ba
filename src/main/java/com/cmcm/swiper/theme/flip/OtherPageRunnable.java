package com.cmcm.swiper.theme.flip;

/**
 * Off the tools page the notification guide may show.
 */
final class OtherPageRunnable implements Runnable {
    final FlipTheme theme;

    OtherPageRunnable(FlipTheme theme) {
        this.theme = theme;
    }

    @Override
    public void run() {
        FlipTheme.showNotificationGuide(this.theme);
    }
}
