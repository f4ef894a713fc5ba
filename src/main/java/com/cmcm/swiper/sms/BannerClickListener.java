/*
 * Attaching this listener makes the banner view clickable, which lets it keep receiving the touch
 * sequence after ACTION_DOWN. onClick itself has an empty body.
 */
package com.cmcm.swiper.sms;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
    final SMSBottomBannerView banner;

    BannerClickListener(SMSBottomBannerView banner) {
        this.banner = banner;

    }

    @Override
    public final void onClick(final View view) {
    }
}
