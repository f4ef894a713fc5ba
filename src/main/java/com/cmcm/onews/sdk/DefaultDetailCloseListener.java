package com.cmcm.onews.sdk;

/**
 * The listener NewsSdk holds while the host registers none.
 */
final class DefaultDetailCloseListener implements DetailCloseListener {
    final NewsSdk sdk;

    DefaultDetailCloseListener(NewsSdk sdk) {
        this.sdk = sdk;
    }
}
