package com.cmcm.onews.sdk;

/**
 * Device facts the requests read through NewsSdk.OS().
 */
public final class SystemInfo {
}
