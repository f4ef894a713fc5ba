/*
 * A Runnable that refreshes the settings activity's theme selection, starts the swiper service,
 * then copies the current theme style into the "swipe_theme_style" setting.
 */
package com.cmcm.iswipe;

import com.cmcm.swiper.SwiperService;

final class ApplyThemeStyleTask implements Runnable {
    final FloatSwipeSettingsActivity activity;

    ApplyThemeStyleTask(FloatSwipeSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.updateThemeSelection();
        // The service is started before the setting is written, and it is started even when
        // settings is null.
        SwiperService.startSwiper(SwipeApplication.getAttachedBaseContext(), 10, "com.alterel.ACTION_SHOW_CURL");
        // With no settings object the style copy is skipped.
        if(this.activity.settings != null) {
            int style = this.activity.settings.getThemeStyle();
            this.activity.settings.putInt("swipe_theme_style", style);
        }
    }
}
