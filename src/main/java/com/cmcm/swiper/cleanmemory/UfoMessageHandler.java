package com.cmcm.swiper.cleanmemory;

import android.os.Handler;
import android.os.Message;

final class UfoMessageHandler extends Handler {
    final UFOView view;
    UfoMessageHandler(UFOView view) {
        this.view = view;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // Message 1 prepares the animation only when both started and sizeReady are set;
            // otherwise it is dropped, as are all other codes.
            if (view.started && view.sizeReady) {
                view.prepareAnimation();
            }
            break;
        default:
            break;
        }
    }
}
