package com.cmcm.onews.util;

/**
 * Counts the time a page or list is shown. Callers set startTime (ms) when it shows; pause adds
 * the time since then to totalTime and stayTime (ms) and stops the count until the next start.
 */
public final class ElapsedTimer {
    public long startTime = 0;
    public long totalTime = 0;
    public long stayTime = 0;

    public final void pause() {
        if (startTime > 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 0) {
                totalTime += elapsed;
                stayTime += elapsed;
            }
            startTime = 0;
        }
    }

    /** Whole seconds counted in totalTime. */
    public final int getElapsedSeconds() {
        return (int) (totalTime / 1000);
    }

    /** Whole seconds counted in stayTime. */
    public final int getStayTime() {
        return (int) (stayTime / 1000);
    }
}
