/*
 * One tick of the frame loop. While the scheduler is running, it calls onTick with the frame
 * count. It then either reposts itself, or marks the scheduler stopped and calls onStop.
 */
package com.cmcm.iswipe.widget;

import android.os.Message;

final class FrameRunnable implements java.lang.Runnable {
    final FrameScheduler scheduler;

    FrameRunnable(FrameScheduler frameScheduler) {
        scheduler = frameScheduler;
    }

    public final void run() {
        if (scheduler.running) {
            scheduler.callback.onTick(scheduler.frameCount);
            // reschedule itself while the callback wants more frames
            if (scheduler.callback.hasMore()) {
                // The message carries this runnable as obj, with what set to MSG_TICK, which
                // RunnableHandler checks before running it again after DELAY ms.
                Message message = scheduler.handler.obtainMessage();
                message.what = FrameScheduler.MSG_TICK;
                message.obj = this;
                scheduler.handler.sendMessageDelayed(message,
                        FrameScheduler.DELAY);
            } else {
                scheduler.running = false;
                scheduler.callback.onStop();
            }
        }
    }
}
