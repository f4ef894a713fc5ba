package com.alterel.ui.capture;

/**
 * Carries the saved path, which may be null, to finishCapture on the UI thread.
 */
final class ShowSavedPathRunnable implements Runnable {

    final ImageAvailableListener owner;
    final String path;

    ShowSavedPathRunnable( ImageAvailableListener owner, String name ) {
        this.owner = owner;
        this.path = name;
    }

    @Override
    public final void run() {
        ScreenCaptureImageActivity.finishCapture( owner.activity, path );
    }
}
