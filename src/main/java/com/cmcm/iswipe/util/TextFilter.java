/*
 * Strips from a string every character that TextUtils.isGraphic rejects.
 */
package com.cmcm.iswipe.util;

import android.text.TextUtils;

/**
 * 文本处理类
 * 
 * 
 */
public final class TextFilter {

    private static boolean filterEnabled = true;

    /**
     * 去除非图形字符
     * 
     * @param name
     *            原始字符串
     * @return 去除非图形字符后的字符串
     */
    public static String removeNonGraphic(String name) {
        // Null or empty input returns "", so callers never get null; for input a, tab, b the tab
        // is dropped, giving "ab".
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        char[] chars = name.toCharArray();
        StringBuilder realName = new StringBuilder();
        for (char ch : chars) {
            if (TextUtils.isGraphic(ch)) {
                realName.append(ch);
            }
        }
        return realName.toString();
    }

}
