/*
 * Formats an int as lowercase hex after 0x, padding a single digit to two: 5 gives 0x05 and 255
 * gives 0xff.
 */
package com.cmcm.onews.model;

public final class HexFormatter {
    public static String formatHex(int value) {
        String hex = Integer.toHexString(value);
        if (hex.length() == 1) {
            return String.format("0x0%s", hex);
        }
        return String.format("0x%s", hex);
    }

}
