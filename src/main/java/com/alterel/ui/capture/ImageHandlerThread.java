/*
 * Runs a Looper on its own thread and stores a Handler bound to it in activity.backgroundHandler;
 * that field is set only after the thread has been started and run() has begun.
 */
package com.alterel.ui.capture;

import android.os.Handler;
import android.os.Looper;

final class ImageHandlerThread extends Thread {

    /**
     * 当前Activity的实例。
     */
    final ScreenCaptureImageActivity activity;

    /**
     * constructor.
     * @param act 当前Activity的实例。
     */
    ImageHandlerThread( ScreenCaptureImageActivity act ) {
        activity = act;
    }

    @Override
    public final void run() {
        Looper.prepare();
        activity.backgroundHandler = new Handler();
        Looper.loop();
    }
}
