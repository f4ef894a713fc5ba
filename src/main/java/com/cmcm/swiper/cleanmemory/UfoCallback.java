package com.cmcm.swiper.cleanmemory;

/**
 * UFO animation callback
 *
 */
public interface UfoCallback {
    /**
     * animation started
     */
    void onBegin();

    void onFinish();

    void onUpdate();

    /**
     * Called from UfoAnimationEndListener whenever the UFO animation ends.
     */
    void onReset();
}
