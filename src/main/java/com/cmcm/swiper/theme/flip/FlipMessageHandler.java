package com.cmcm.swiper.theme.flip;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that clears the view's result state once cleanup is allowed, polling every 200 ms until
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
        if (this.view.cleanupAllowed) {
            FlipTheme.access$5100(this.view);
            this.view.resultTime = 0L;
            if (this.view.resultNames != null) {
                this.view.resultNames.clear();
            }
        } else {
            // Re-posts message 1, so this retries until cleanupAllowed becomes true.
            sendEmptyMessageDelayed(1, 200);
        }
    }
}
