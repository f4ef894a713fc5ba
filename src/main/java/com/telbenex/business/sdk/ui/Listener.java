/*
 * A callback with one argument-free method, onEvent().
 */
package com.telbenex.business.sdk.ui;

public interface Listener {
    void onEvent();
}
