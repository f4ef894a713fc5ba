/*
 * Single-method callback that CircleImageViewEndListener invokes when CircleImageView's inner
 * timer ends.
 */
package com.cmcm.swiper.cleanmemory;

public interface AnimationFinishedListener {
    public void onFinished();
}
