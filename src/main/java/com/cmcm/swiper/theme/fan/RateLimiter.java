/*
 * Subclasses override onTick to redraw a view, and animator and comet callbacks drive
 * requestUpdate.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 限制 onTick() 的调用频率：两次调用至少间隔 minIntervalMillis 毫秒，force 时立即调用
 */

public class RateLimiter {

    private long lastRunMillis = 0L;

    private int minIntervalMillis = 15;

    public RateLimiter() {
      super();
    }

    public RateLimiter(int minCallIntervalMillis) {
      super();
      // Values of 0 or below keep the 15 ms default.
      if (minCallIntervalMillis > 0) {
        this.minIntervalMillis = minCallIntervalMillis;
      }
    }
    public synchronized final void requestUpdate(boolean force) {
        if (force) {
          // A forced call runs onTick without updating the last-run time, so it does not delay the
          // next non-forced call.
          onTick();
        } else if (System.currentTimeMillis() - lastRunMillis >= minIntervalMillis) {
          lastRunMillis = System.currentTimeMillis();
          onTick();
        }
    }

    protected void onTick() {}
}
