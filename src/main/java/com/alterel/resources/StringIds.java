/*
 * Holds integer identifiers for string resources as public static final fields. Two are
 * initialised inline; the rest are blank finals given their values in the static block.
 */
package com.alterel.resources;

/**
 * String declaration.
 */
public final class StringIds {

    /**
     * Initialised inline, so this is a compile-time constant that the compiler copies into any
     * code that reads it, unlike the fields set in the static block.
     */
    public static final int app_name = 2131165187;
    public static final int boost_tag_acc_kill_service_description = 2131165198;
    /**
     * Blank final: it has no value here and must be assigned exactly once in the static block
     * below, or the class does not compile.
     */
    public static final int boost_tag_acc_new_open_acc_ok_btn;
    public static final int boost_tag_acc_new_open_acc_service_switch_label;
    public static final int boost_tag_acc_new_open_acc_service_label;
    public static final int boost_tag_acc_new_open_acc_subtitle;
    public static final int boost_tag_acc_new_open_acc_title;
    public static final int boost_tag_acc_open_acc_toast_tips_r1;
    public static final int boost_tag_acc_open_dialog_open_btn;
    public static final int boost_tag_acc_open_dialog_desc;
    public static final int boost_tag_acc_open_dialog_title;
    public static final int boost_tag_acc_settings_title = 2131165209;
    public static final int boost_tag_usa_open_dialog_desc;
    public static final int boost_tag_acc_open_dialog_cancel_btn;
    public static final int boost_tag_acc_open_acc_toast_tips_bottom;

    static {
        // The assignments may run in any order among themselves, but each blank final above needs
        // exactly one of them.
        boost_tag_acc_new_open_acc_ok_btn = 2131165199;
        boost_tag_acc_new_open_acc_service_switch_label = 2131165201;
        boost_tag_acc_new_open_acc_service_label = 2131165200;
        boost_tag_acc_new_open_acc_subtitle = 2131165202;
        boost_tag_acc_new_open_acc_title = 2131165203;
        boost_tag_acc_open_acc_toast_tips_r1 = 2131165204;
        boost_tag_acc_open_dialog_open_btn = 2131165207;
        boost_tag_acc_open_dialog_desc = 2131165206;
        boost_tag_acc_open_dialog_title = 2131165208;
        boost_tag_usa_open_dialog_desc = 2131165210;
        boost_tag_acc_open_dialog_cancel_btn = 2131165205;
        boost_tag_acc_open_acc_toast_tips_bottom = 2131165662;
    }

}
