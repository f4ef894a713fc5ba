/*
 * Styleable attribute array for the swipe item layout plus indexes into it: font_layout is index 0
 * and swipe_offset index 1, matching the array order.
 */
package com.drarivik.swipe;

public final class SwipeItemLayoutIds {
    public static final int[] SwipeItemLayout = new int[] { 2130772140, 2130772141 };
    public static final int SwipeItemLayout_font_layout = 0;
    public static final int SwipeItemLayout_swipe_offset = 1;
}
