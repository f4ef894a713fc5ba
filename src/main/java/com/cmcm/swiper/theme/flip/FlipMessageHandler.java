package com.cmcm.swiper.theme.flip;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that clears the view's clean result once it has arrived, polling every 200 ms until
 * then.
 */
final class FlipMessageHandler extends Handler {

    /** 所属View */
    final FlipTheme view;

    FlipMessageHandler(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is handled the same way; msg.what is never read.
        if (this.view.waitingTouchInit) {
            FlipTheme.clearCleanInProgress(this.view);
            this.view.cleanedSize = 0L;
            if (this.view.cleanedApps != null) {
                this.view.cleanedApps.clear();
            }
        } else {
            // Re-posts message 1, so this retries until the clean result has arrived.
            sendEmptyMessageDelayed(1, 200);
        }
    }
}
