package com.cmcm.onews.sdk;

/**
 * Bit set that, when given to NewsSdk, replaces the plain value of the same setting.
 */
public class SupportActionBuilder {
    public int value;
}
