/*
 * Maps names to fixed int numbers through public static final int fields, with no methods, shared
 * state or required call order. Unlike the layout table, the values here do not rise with the
 * listing order, although no two fields hold the same number.
 */
package com.cmcm.swiper;

/**
 * final blocks subclassing. Every member is static, so an instance would carry no data beyond
 * these literals.
 */
public final class StyleIds {
    /**
     * A compile-time constant, copied into each class that reads it, so a changed number reaches
     * only code rebuilt against it. The next field holds 2131230724, so 2131230723 has no name
     * here.
     */
    public static final int AddAppPopupAnimation = 2131230722;
    public static final int AllAppIcon = 2131230724;
    public static final int AllIcon = 2131230725;
    public static final int CaptureTheme = 2131230727;
    public static final int Choice_Dialog_Style = 2131230728;
    public static final int CustomActionBar = 2131230729;
    public static final int DialogActivityTransparent = 2131230732;
    public static final int DialogActivityTransparent1 = 2131230733;
    /**
     * Listed after DialogActivityTransparent1 because names sort by character code and 'A' comes
     * before '_'. Yet its value, 2131230730, is smaller than the 2131230732 and 2131230733 just
     * above it, so position in the listing does not predict the number.
     */
    public static final int Dialog_Activity = 2131230730;
    public static final int DropTargetButton = 2131230735;
    public static final int DropTargetButtonContainer = 2131230736;
    public static final int FirewallSettingsStyle = 2131230737;
    public static final int FirewallSettingsStyle_Holo = 2131230738;
    public static final int GameBox_Transparent = 2131230739;
    public static final int KItemContent = 2131230740;
    public static final int KItemSummary = 2131230741;
    public static final int KSetLauncherDialog = 2131230742;
    public static final int KSettingCategoryTitle = 2131230743;
    public static final int MarketRatingBar = 2131230744;
    public static final int MaterialDesignStyle = 2131230745;
    public static final int NotificationText = 2131230746;
    public static final int NotificationTitle = 2131230747;
    public static final int PersonalizationTheme = 2131230750;
    public static final int PersonalizationThemeWithAnim = 2131230751;
    public static final int ResultDialog = 2131230752;
    public static final int ResultDialogButtonStyle = 2131230753;
    public static final int ResultDialogHorizontalSolidDivider = 2131230754;
    public static final int ResultDialogSolidDivider = 2131230755;
    public static final int ResultDialogVerticalSolidDivider = 2131230756;
    public static final int Sdk_Dialog = 2131230757;
    public static final int SearchTheme = 2131230758;
    public static final int ShareButton = 2131230759;
    public static final int SmartDialogStyle = 2131230760;
    public static final int SwipeGuideTestTheme = 2131230761;
    public static final int SwipeGuideTheme = 2131230762;
    public static final int SwitchPanelStyle = 2131230763;
    public static final int Theme = 2131230765;
    public static final int Theme_GuideAlpha = 2131230766;
    public static final int Theme_Translucent = 2131230767;
    public static final int Theme_WallpaperCropper = 2131230769;
    public static final int TodayWeatherDetailTextView = 2131230770;
    public static final int Transparent = 2131230771;
    public static final int Transparent_Activity = 2131230772;
    public static final int Transparent_Activity_SmartBar = 2131230773;
    public static final int WallpaperCropperActionBar = 2131230774;
    public static final int WeatherDetailTextView = 2131230775;
    public static final int WorkspaceIcon = 2131230776;
    public static final int WorkspaceIcon_Landscape = 2131230777;
    public static final int WorkspaceIcon_Portrait = 2131230778;
    /**
     * Upper-case initials sort before lower-case ones, which is why this name follows
     * WorkspaceIcon_Portrait. Its value, 2131230781, skips 2131230779 and 2131230780.
     */
    public static final int android_ListSeparator = 2131230781;
    public static final int common_switch_material_style = 2131230783;
    public static final int guide = 2131230784;
    public static final int menu_item_split = 2131230785;
    public static final int menu_item_style = 2131230786;
    public static final int menubar_item_style = 2131230787;
    public static final int menushow = 2131230788;
    public static final int menushow_from_mid = 2131230789;
    public static final int my_checkbox_style = 2131230790;
    public static final int mylistSeparator = 2131230791;
    public static final int onews_sdk_customwindow_title = 2131230797;
    public static final int onews_sdk_debug_setting = 2131230798;
    public static final int onews_sdk_detail_debug_font_tab = 2131230799;
    public static final int onews_sdk_dialog = 2131230800;
    public static final int onews_sdk_item_style = 2131230801;
    public static final int onews_sdk_normal_title_text = 2131230802;
    public static final int onews_sdk_slidable = 2131230803;
    public static final int onews_sdk_title_style = 2131230804;
    public static final int onews_sdk_toast_layout = 2131230805;
    public static final int onews_sdk_toast_text = 2131230806;
    public static final int promotion_title_text_style = 2131230807;
    public static final int pullRefreshTitle = 2131230808;
    public static final int pulltorefresh_progress = 2131230809;
    /**
     * Holds 2131230721, the smallest value in the table, although it sits among the names starting
     * with s. A check such as value >= AddAppPopupAnimation (2131230722) would exclude it.
     */
    public static final int swipe_list_theme = 2131230721;
    public static final int textLarge = 2131230821;
    public static final int textSmall = 2131230822;
    public static final int text_sdk_18_ffffff = 2131230823;
    public static final int titleBarText = 2131230824;
    /**
     * The largest value, 2131230825, sits 16252822 below Integer.MAX_VALUE, so every entry is a
     * positive int.
     */
    public static final int wallpaper_progressbar = 2131230825;
}
