package com.cmcm.swiper.ad;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Dispatches PopularGameAdView's messages: 0 binds text, 1 builds the animation, 2 ends a run and
 * 3 starts one. Messages arriving after the view has been collected are dropped.
 */
public final class PopularGameAdView$AdHandle extends Handler {
    private WeakReference<PopularGameAdView> viewRef;

    public PopularGameAdView$AdHandle(PopularGameAdView popularGameAdView) {
        this.viewRef = new WeakReference<>(popularGameAdView);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        PopularGameAdView popularGameAdView = this.viewRef.get();
        if (popularGameAdView != null) {
            switch (message.what) {
                case 0:
                    PopularGameAdView.bindAdContent(popularGameAdView);
                    break;
                case 1:
                    PopularGameAdView.showFrameAnimation(popularGameAdView);
                    break;
                // When a run ends, the drawable is stopped and the next run is scheduled after the
                // interval. An interval of 0 ends the cycle.
                case 2:
                    if (popularGameAdView.frameAnimation != null && popularGameAdView.frameAnimation.isRunning()) {
                        popularGameAdView.frameAnimation.stop();
                    }
                    if (popularGameAdView.getIntervalAnimTime() > 0) {
                        // Removing before sending keeps at most one message 3 pending.
                        if (hasMessages(3)) {
                            removeMessages(3);
                        }
                        sendEmptyMessageDelayed(3, popularGameAdView.getIntervalAnimTime());
                        break;
                    }
                    break;
                case 3:
                    // A run starts only while playedAnimCount is below animCount (or no ad is
                    // set), and only if the animation exists and is idle. Message 2 follows after
                    // the summed frame durations, for example 10 frames of 100 ms give 1000.
                    if ((popularGameAdView.ad == null || popularGameAdView.playedAnimCount < popularGameAdView.ad.animCount) && popularGameAdView.frameAnimation != null && !popularGameAdView.frameAnimation.isRunning()) {
                        popularGameAdView.frameAnimation.start();
                        int totalDuration = 0;
                        for (int frame = 0; frame < popularGameAdView.frameAnimation.getNumberOfFrames(); frame++) {
                            totalDuration += popularGameAdView.frameAnimation.getDuration(frame);
                        }
                        popularGameAdView.playedAnimCount++;
                        if (popularGameAdView.handler.hasMessages(2)) {
                            popularGameAdView.handler.removeMessages(2);
                        }
                        popularGameAdView.handler.sendEmptyMessageDelayed(2, totalDuration);
                        break;
                    }
                    break;
            }
            super.handleMessage(message);
        }
    }
}
