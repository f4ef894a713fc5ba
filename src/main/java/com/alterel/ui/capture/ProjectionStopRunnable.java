/*
 * Tears down the capture session after the projection stops: it releases the virtual display,
 * detaches and closes the image reader, disables the orientation listener, and finally unregisters
 * the owning callback from the shared static mediaProjection.
 */
package com.alterel.ui.capture;

final class ProjectionStopRunnable implements Runnable {

    /**
     * 所属的 ProjectionCallback ( 内部类 ).
     */
    final ProjectionCallback owner;

    /**
     * 构造函数，传入当前内部类所属的外部类引用.
     * @param callback 指定内部类所属的外部类引用.
     */
    ProjectionStopRunnable( ProjectionCallback callback ) {
        owner = callback;
    }

    @Override
    public final void run() {
        if ( owner.activity.virtualDisplay != null ) {
            owner.activity.virtualDisplay.release( );
        }
        if ( owner.activity.imageReader != null ) {
            // Clearing the listener first keeps further frames from reaching the reader's callback
            // while it closes.
            owner.activity.imageReader.setOnImageAvailableListener( null, null );
            owner.activity.imageReader.close( );
        }
        if ( owner.activity.orientationListener != null ) {
            owner.activity.orientationListener.disable( );
        }
        ScreenCaptureImageActivity.mediaProjection.unregisterCallback( owner );
    }
}
