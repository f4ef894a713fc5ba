/*
 * Dispatches finger-guide messages on the handler's thread. Message 0 restarts the guide animation
 * and message 1 finishes the guide.
 */
package com.alterel.ui.swipe;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class FingerGuideHandler extends Handler {
    /**
     * The weak reference keeps pending delayed messages from holding the guide alive.
     */
    private WeakReference<SwipeFingerGuide> guideRef;

    public FingerGuideHandler(SwipeFingerGuide guide) {
        this.guideRef = new WeakReference<>(guide);
    }

    @Override
    public final void handleMessage(Message msg) {
        final SwipeFingerGuide guide = guideRef.get();
        // Once the guide has been collected, every message is dropped without calling super.
        if (guide != null) {
            switch (msg.what) {
                case 0:
                    SwipeFingerGuide.restartAnimation(guide);
                    break;
                case 1:
                    guide.finishGuide();
                    // Other what codes do nothing beyond the call to super below.
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
