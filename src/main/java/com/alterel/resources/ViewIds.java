/*
 * Holds view identifiers as public static final ints. Some are initialised inline and so are
 * compile-time constants; the others are set in the static block and read at class initialisation.
 */
package com.alterel.resources;

/**
 * View declaration.
 */
public final class ViewIds {

    public static final int title = 2131492926;

    public static final int image = 2131492907;

    /**
     * Blank final, assigned once in the static block below alongside the other open_acc_guide
     * fields without inline values.
     */
    public static final int open_acc_guide_cm_label;
    public static final int open_acc_guide_tips_label = 2131493059;
    public static final int open_acc_guide_center_container = 2131493061;
    public static final int open_acc_guide_service_label;
    public static final int open_acc_guide_tips_icon;
    public static final int open_acc_guide_icon = 2131493068;
    public static final int open_acc_guide_switch_label;
    public static final int open_acc_guide_top_subtitle;
    public static final int open_acc_guide_top_title;
    public static final int open_acc_guide_ok_btn;
    public static final int open_acc_guide_toast_close_img;
    public static final int open_acc_guide_toast_text;
    public static final int open_acc_guide_toast_icon;

    static {
        // Each field here must receive exactly one assignment; adding a field above without a
        // value and without a line here stops the class compiling.
        open_acc_guide_cm_label = 2131493063;
        open_acc_guide_service_label = 2131493062;
        open_acc_guide_tips_icon = 2131493060;
        open_acc_guide_switch_label = 2131493064;
        open_acc_guide_top_subtitle = 2131493066;
        open_acc_guide_top_title = 2131493065;
        open_acc_guide_ok_btn = 2131493067;
        open_acc_guide_toast_close_img = 2131493058;
        open_acc_guide_toast_text = 2131493057;
        open_acc_guide_toast_icon = 2131493056;
    }

}
