package com.cmcm.iswipe.widget;

/**
 * Hooks for a frame loop: start, per-tick work, whether to keep going, and stop.
 */
interface FrameCallback {
    void onStart();

    void onTick(int frameCount);

    boolean hasMore();

    void onStop();
}
