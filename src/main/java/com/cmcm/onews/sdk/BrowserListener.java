package com.cmcm.onews.sdk;

/**
 * Lets the host open links in its own browser; returning true means it did.
 */
public interface BrowserListener {
    boolean open();
}
