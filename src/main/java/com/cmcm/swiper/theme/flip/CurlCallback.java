package com.cmcm.swiper.theme.flip;

/**
 * Observer interface to get notified of events happening in rendering thread.
 */
public interface CurlCallback {

    /**
     * Called at the start of every frame on the rendering thread, before texture uploads.
     */
    public void onFrameStart();

    /**
     * Called once, on the first applied onSurfaceChanged.
     */
    public void onSurfaceSize(int width, int height);

    /**
     * Called after each recomputation of pageBounds.
     */
    public void onLayoutChanged();

    /**
     * Called after shader linking, even if linking failed.
     */
    public void onSurfaceReady();

}
