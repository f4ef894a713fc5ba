/*
 * Callback with two parameterless page events, primary and secondary, for implementers to handle.
 */
package com.cmcm.onews.ui;

public interface PageEventListener {
    void onPrimary();

    void onSecondary();
}
