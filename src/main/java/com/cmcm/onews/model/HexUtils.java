package com.cmcm.onews.model;

public final class HexUtils {
    /**
     * Same as HexFormatter: 10 gives 0x0a and -1 gives 0xffffffff.
     */
    public static String formatHex(int i) {
        String str = Integer.toHexString(i);
        if (str.length() == 1) {
            return String.format("0x0%s", str);
        }
        return String.format("0x%s", str);
    }

}
