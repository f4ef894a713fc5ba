/*
 * Polls for finished cleaning. Each message checks hasCleaned, and while it is unset the handler
 * resends message 1 after 200 ms. Once it is set, the handler shows the result and clears the size
 * and the package list.
 */
package com.cmcm.swiper.theme.fan;

import android.os.Handler;
import android.os.Message;

final class PollHandler extends Handler {
    final FanThemeController owner;

    PollHandler(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void handleMessage(final Message message) {
        if (this.owner.hasCleaned) {
            FanThemeController.showCleanResult(this.owner);
            this.owner.cleanedSize = 0L;
            if (this.owner.selectedPackages != null) {
                this.owner.selectedPackages.clear();
            }
        } else {
            sendEmptyMessageDelayed(1, 200L);
        }
    }
}
