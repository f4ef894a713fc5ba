package com.cmcm.onews.sdk;

/**
 * Told when an article page closes; registered through NewsSdk.registerONewsDetailAcitivityFinish.
 */
public interface DetailCloseListener {
}
