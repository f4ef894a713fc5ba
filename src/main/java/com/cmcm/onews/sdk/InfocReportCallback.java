/*
 * Empty interface that NewsSdk stores and hands back as a report callback.
 */
package com.cmcm.onews.sdk;

public interface InfocReportCallback {
}
