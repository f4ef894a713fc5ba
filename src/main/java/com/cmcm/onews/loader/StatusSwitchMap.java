/*
 * Filled once in a static block: RUNNING maps to 1, FINISHED maps to 2, and every other ordinal
 * stays 0.
 */
package com.cmcm.onews.loader;

/**
 * Ordinal lookup table for switches over {@link AsyncTaskEx.Status}.
 */
final class StatusSwitchMap {
    static final int[] $SwitchMap$com$cmcm$onews$loader$AsyncTaskEx$Status = new int[AsyncTaskEx.Status.values().length];

    static {
        // Each entry is set in its own try, so a constant absent at run time raises
        // NoSuchFieldError, which is caught and leaves the other entry intact.
        try {
            $SwitchMap$com$cmcm$onews$loader$AsyncTaskEx$Status[AsyncTaskEx.Status.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cmcm$onews$loader$AsyncTaskEx$Status[AsyncTaskEx.Status.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
