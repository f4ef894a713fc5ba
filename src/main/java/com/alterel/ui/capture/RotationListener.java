/*
 * Rebuilds the screen capture when the display rotation changes. Each orientation event compares
 * the display's current rotation with the value stored in activity.captureCount. On a difference
 * it releases the virtual display, retires the image reader and calls setupVirtualDisplay for the
 * new orientation.
 */
package com.alterel.ui.capture;

import android.content.Context;
import android.media.ImageReader;
import android.view.OrientationEventListener;

final class RotationListener extends OrientationEventListener {

    /**
     * 当前Activity的实例。
     */
    final ScreenCaptureImageActivity activity;

    /**
     * constructor.
     * @param context 当前上下文.
     * @param act 当前Activity的实例。
     */
    public RotationListener( ScreenCaptureImageActivity act, Context context ) {
        super( context );
        activity = act;
    }

    @Override
    public final void onOrientationChanged( int orientation ) {
        // Locking on this listener keeps two overlapping events from tearing down and rebuilding
        // the display at the same time.
        synchronized
                ( this ) {
            final int rotation = activity.display.getRotation();
            // Sensor events arrive for every small angle change, but only a new rotation, for
            // example 0 becoming 1, causes a rebuild; the stored value is updated before the
            // rebuild starts.
            if ( rotation != activity.captureCount ) {
                activity.captureCount = rotation;
                try {
                    // clean up
                    if ( activity.virtualDisplay != null ) {
                        activity.virtualDisplay.release();
                    }
                    if ( activity.imageReader != null ) {
                        activity.imageReader.setOnImageAvailableListener(null, null);
                        // Closed on the frame thread, after any frame it is still copying.
                        final ImageReader oldReader = activity.imageReader;
                        activity.backgroundHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                oldReader.close();
                            }
                        });
                    }

                    // re-create virtual display
                    activity.setupVirtualDisplay();

                } catch (Exception e) {
                    // A failure is only logged, and captureCount already holds the new rotation,
                    // so later events at that same rotation do not try again.
                    e.printStackTrace();
                }
            }
        }
    }
}
