/*
 * Holds layout identifiers, all assigned in the static initialiser, so none is a compile-time
 * constant and callers read them at run time.
 */
package com.alterel.resources;

/**
 * Layout declaration.
 */
public final class LayoutIds {

    public static final int boost_tag_open_acc_guide_window;
    public static final int boost_tag_open_acc_guide_tips_window;
    public static final int boost_tag_app_standby_open_acc_guide_toast;

    static {
        boost_tag_open_acc_guide_window = 2130903077;
        boost_tag_open_acc_guide_tips_window = 2130903076;
        boost_tag_app_standby_open_acc_guide_toast = 2130903075;
    }

}
