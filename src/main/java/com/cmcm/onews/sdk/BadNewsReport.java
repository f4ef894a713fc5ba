package com.cmcm.onews.sdk;

/**
 * Host hook for reports of news whose page failed to open.
 */
public interface BadNewsReport {
}
