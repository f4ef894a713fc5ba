package com.cmcm.onews.sdk;

/**
 * Lets the host open a news item itself; returning true skips the SDK's own pages.
 */
public interface CustomOpenNewsListener {
    boolean open();
}
