/*
 * Reacts to the media projection stopping by posting ProjectionStopRunnable to
 * activity.backgroundHandler, so the display and the reader are torn down on the same thread that
 * the reader's frames are handled on.
 */
package com.alterel.ui.capture;

import android.media.projection.MediaProjection;
import android.util.Log;

final class ProjectionCallback extends MediaProjection.Callback {

    /**
     * 当前Activity的实例。
     */
    final ScreenCaptureImageActivity activity;

    ProjectionCallback( ScreenCaptureImageActivity act ) {
        activity = act;
    }

    @Override
    public final void onStop() {
        Log.e( "ScreenCapture", "stopping projection." );
        activity.backgroundHandler.post( new ProjectionStopRunnable( this ) );
    }
}
