/*
 * Integer resource identifiers for animations, held as compile-time constants so code can pass
 * them by name to AnimationUtils.loadAnimation, as the SMS banner entry animation does.
 */
package com.cmcm.swiper;

public final class AnimRes {
    public static final int market_float_bottom_in = 2130968587;
    public static final int market_float_bottom_out = 2130968588;
    public static final int market_menu_in = 2130968589;
    public static final int market_menu_mid_in = 2130968590;
    public static final int market_menu_mid_out = 2130968591;
    public static final int market_menu_out = 2130968592;
    public static final int material_dialog_anim = 2130968593;
    public static final int material_dialog_anim_reverse = 2130968594;
    public static final int menu_in = 2130968595;
    public static final int menu_out = 2130968596;
    public static final int out_alpha = 2130968597;
    public static final int out_translate = 2130968598;
    public static final int slide_in_from_bottom = 2130968599;
    public static final int slide_in_from_top = 2130968600;
    public static final int slide_out_to_bottom = 2130968601;
    public static final int slide_out_to_top = 2130968602;
    /**
     * These three sit out of numeric order; each constant carries its own fixed value, so where it
     * appears in the class changes nothing.
     */
    public static final int add_app_window_in = 2130968576;
    public static final int anim_sms_bottom_banner_enter = 2130968579;
    public static final int anim_sms_bottom_banner_out = 2130968580;
}
