package com.cmcm.onews.sdk;

/**
 * Lets the host handle the back button of the article pages; returning true consumes it.
 */
public interface BackClickListener {
    boolean onBackClicked();
}
