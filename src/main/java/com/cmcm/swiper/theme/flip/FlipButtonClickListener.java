package com.cmcm.swiper.theme.flip;

import android.view.View;

/**
 * OK button of the notification guide: asks for notification access and hides the guide.
 */
final class FlipButtonClickListener implements View.OnClickListener {
    final FlipTheme theme;

    FlipButtonClickListener(FlipTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        FlipTheme.openNotificationGuide(this.theme);
        FlipTheme.hideNotificationGuide(this.theme);
    }
}
