/*
 * Holds integer resource identifiers for drawables as public static fields, read by other code
 * through their names.
 */
package com.alterel.resources;

public final class DrawableIds {
    public static final int boost_tag_open_acc_guide_icon_hand = 2130837550;
    public static final int boost_tag_open_acc_guide_anchor = 2130837549;
    /**
     * Assigned in the static block, so unlike its neighbours this is not a compile-time constant
     * and its value is read at class initialisation rather than inlined.
     */
    public static final int boost_tag_open_acc_toast_icon;
    public static final int boost_tag_open_acc_toast_close = 2130837551;
    public static final int boost_tag_open_acc_close_icon_pressed = 2130837548;
    public static final int boost_tag_open_acc_close_btn_selector = 2130837547;
    public static final int dialog_right_button_bg_normal = 2130837617;
    public static final int dialog_right_button_bg_pressed = 2130837618;
    public static final int dialog_right_button_bg = 2130837616;

    static {
        boost_tag_open_acc_toast_icon = 2130837552;
    }
}
