package com.alterel.ui.capture;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the first frame from the reader as a PNG under getScreenshotDirectory(), then reports
 * the path back on the UI thread.
 */
final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

    /**
     * 当前 Activity 的实例。
     */
    final ScreenCaptureImageActivity activity;

    ImageAvailableListener( ScreenCaptureImageActivity act ) {
        activity = act;
    }

    @Override
    public final void onImageAvailable( ImageReader reader ) {
        // After a stop request, incoming frames are ignored.
        if ( activity.stopRequested ) {
            return;
        }
        ScreenCaptureImageActivity.requestStop(activity);

        Image image = null;
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        String name = null;
        try {
            // Waits 200 ms first. acquireLatestImage then drops any older queued frames and
            // returns only the newest.
            Thread.sleep( 200 );
            image = activity.imageReader.acquireLatestImage();
            if ( image != null ) {
                bitmap = ScreenCaptureImageActivity.imageToBitmap( activity, image );
                final String dir = ScreenCaptureImageActivity.getScreenshotDirectory();
                if ( !TextUtils.isEmpty( dir ) && bitmap != null ) {
                    // Name is the directory plus current milliseconds, e.g. "<dir>/<millis>.png".
                    name = dir + "/" + System.currentTimeMillis() + ".png";
                    fos = new FileOutputStream( name );
                    if ( !bitmap.compress( Bitmap.CompressFormat.PNG, 100, fos ) ) {
                        name = null;
                    }
                }
            }
        } catch ( Exception e ) {
            Log.wtf( ScreenCaptureImageActivity.TAG, e );
            name = null;
        } finally {
            // Every resource is released even after an exception. Closing the image returns its
            // buffer to the reader so later frames can be acquired.
            if ( fos != null ) {
                try {
                    fos.close( );
                } catch ( IOException ioe ) {
                    ioe.printStackTrace( );
                    name = null;
                }
            }
            if ( bitmap != null ) {
                bitmap.recycle();
            }
            if ( image != null ) {
                image.close();
            }

            // Runs in finally so the UI is always told. name is null when no frame, bitmap or
            // directory was available, or when the file could not be written.
            activity.runOnUiThread( new ShowSavedPathRunnable( this, name ) );
        }
    }
}
