/*
 * Holds a public, mutable static default hex string.
 */
package com.cmcm.onews.model;

public final class ProtocolConstants {
    public static String defaultHex = "0x67";
}
