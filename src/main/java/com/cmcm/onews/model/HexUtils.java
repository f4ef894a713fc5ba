/*
 * Same formatting as HexFormatter: lowercase hex after 0x with one digit padded, so 10 gives 0x0a
 * and -1 gives 0xffffffff.
 */
package com.cmcm.onews.model;

public final class HexUtils {
    public static String formatHex(int value) {
        String hex = Integer.toHexString(value);
        if (hex.length() == 1) {
            return String.format("0x0%s", hex);
        }
        return String.format("0x%s", hex);
    }

}
