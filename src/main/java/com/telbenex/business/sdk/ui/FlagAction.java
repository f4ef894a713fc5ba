/*
 * Defines a single action, run(), that reports a boolean result.
 */
package com.telbenex.business.sdk.ui;

public interface FlagAction {
    boolean run();
}
