/*
 * Maps style resource names, each given in the comment above its field, to public static final int
 * ids. All but three fields are inline compile-time constants. KItemContent, SmartDialogStyle and
 * menushow are blank finals set in the static block at the end, so they are read at run time. They
 * cannot appear where Java demands a constant expression. The class has no methods and no mutable
 * state.
 */
package com.telbenex.business.sdk;

/**
 * Final and holding only static fields, so it cannot be subclassed and an instance would carry
 * nothing. Declaration order follows the names, not the values: Dialog_Activity at 0x7f08000a is
 * declared after DialogActivityTransparent1 at 0x7f08000d. No code should rely on declaration
 * order to walk the ids in numeric order.
 */
public final class SdkStyleIds {
    // $style/AllAppIcon
    public static final int AllAppIcon = 0x7f080004;

    // $style/AllIcon
    public static final int AllIcon = 0x7f080005;

    // $style/Choice_Dialog_Style
    public static final int Choice_Dialog_Style = 0x7f080008;

    // $style/CustomActionBar
    public static final int CustomActionBar = 0x7f080009;

    // $style/DialogActivityTransparent
    public static final int DialogActivityTransparent = 0x7f08000c;

    // $style/DialogActivityTransparent1
    public static final int DialogActivityTransparent1 = 0x7f08000d;

    // $style/Dialog_Activity
    public static final int Dialog_Activity = 0x7f08000a;

    // $style/DropTargetButton
    public static final int DropTargetButton = 0x7f08000f;

    // $style/DropTargetButtonContainer
    public static final int DropTargetButtonContainer = 0x7f080010;

    // $style/FirewallSettingsStyle
    public static final int FirewallSettingsStyle = 0x7f080011;

    // $style/FirewallSettingsStyle_Holo
    public static final int FirewallSettingsStyle_Holo = 0x7f080012;

    // $style/GameBox_Transparent
    public static final int GameBox_Transparent = 0x7f080013;

    // $style/KItemContent
    public static final int KItemContent;

    // $style/KItemSummary
    public static final int KItemSummary = 0x7f080015;

    // $style/KSetLauncherDialog
    public static final int KSetLauncherDialog = 0x7f080016;

    // $style/KSettingCategoryTitle
    public static final int KSettingCategoryTitle = 0x7f080017;

    // $style/MarketRatingBar
    public static final int MarketRatingBar = 0x7f080018;

    // $style/PersonalizationTheme
    public static final int PersonalizationTheme = 0x7f08001e;

    // $style/PersonalizationThemeWithAnim
    public static final int PersonalizationThemeWithAnim = 0x7f08001f;

    // $style/Sdk_Dialog
    public static final int Sdk_Dialog = 0x7f080025;

    // $style/SearchTheme
    public static final int SearchTheme = 0x7f080026;

	// $style/SmartDialogStyle
    public static final int SmartDialogStyle;

    // $style/SwitchPanelStyle
    public static final int SwitchPanelStyle = 0x7f08002b;

    // $style/Theme
    public static final int Theme = 0x7f08002d;

    // $style/Theme_Translucent
    public static final int Theme_Translucent = 0x7f08002f;

    // $style/Theme_WallpaperCropper
    public static final int Theme_WallpaperCropper = 0x7f080031;

    // $style/TodayWeatherDetailTextView
    public static final int TodayWeatherDetailTextView = 0x7f080032;

    // $style/Transparent
    public static final int Transparent = 0x7f080033;

    // $style/Transparent_Activity
    public static final int Transparent_Activity = 0x7f080034;

    // $style/Transparent_Activity_SmartBar
    public static final int Transparent_Activity_SmartBar = 0x7f080035;

    // $style/WallpaperCropperActionBar
    public static final int WallpaperCropperActionBar = 0x7f080036;

    // $style/WeatherDetailTextView
    public static final int WeatherDetailTextView = 0x7f080037;

    // $style/WorkspaceIcon
    public static final int WorkspaceIcon = 0x7f080038;

    // $style/WorkspaceIcon_Landscape
    public static final int WorkspaceIcon_Landscape = 0x7f080039;

    // $style/WorkspaceIcon_Portrait
    public static final int WorkspaceIcon_Portrait = 0x7f08003a;

    // $style/android_ListSeparator
    public static final int android_ListSeparator = 0x7f08003d;

    // $style/guide
    public static final int guide = 0x7f080040;

    // $style/menu_item_split
    public static final int menu_item_split = 0x7f080041;

    // $style/menu_item_style
    public static final int menu_item_style = 0x7f080042;

    // $style/menubar_item_style
    public static final int menubar_item_style = 0x7f080043;

    // $style/menushow
    public static final int menushow;

    // $style/menushow_from_mid
    public static final int menushow_from_mid = 0x7f080045;

    // $style/my_checkbox_style
    public static final int my_checkbox_style = 0x7f080046;

    // $style/mylistSeparator
    public static final int mylistSeparator = 0x7f080047;

    // $style/onews_sdk_customwindow_title
    public static final int onews_sdk_customwindow_title = 0x7f08004d;

    // $style/onews_sdk_debug_setting
    public static final int onews_sdk_debug_setting = 0x7f08004e;

    // $style/onews_sdk_detail_debug_font_tab
    public static final int onews_sdk_detail_debug_font_tab = 0x7f08004f;

    // $style/onews_sdk_dialog
    public static final int onews_sdk_dialog = 0x7f080050;

    // $style/onews_sdk_item_style
    public static final int onews_sdk_item_style = 0x7f080051;

    // $style/onews_sdk_normal_title_text
    public static final int onews_sdk_normal_title_text = 0x7f080052;

    // $style/onews_sdk_slidable
    public static final int onews_sdk_slidable = 0x7f080053;

    // $style/onews_sdk_title_style
    public static final int onews_sdk_title_style = 0x7f080054;

    // $style/onews_sdk_toast_layout
    public static final int onews_sdk_toast_layout = 0x7f080055;

    // $style/onews_sdk_toast_text
    public static final int onews_sdk_toast_text = 0x7f080056;

    // $style/promotion_title_text_style
    public static final int promotion_title_text_style = 0x7f080057;

    // $style/pullRefreshTitle
    public static final int pullRefreshTitle = 0x7f080058;

    // $style/pulltorefresh_progress
    public static final int pulltorefresh_progress = 0x7f080059;

    // $style/textLarge
    public static final int textLarge = 0x7f080065;

    // $style/textSmall
    public static final int textSmall = 0x7f080066;

    // $style/text_sdk_18_ffffff
    public static final int text_sdk_18_ffffff = 0x7f080067;

    // $style/titleBarText
    public static final int titleBarText = 0x7f080068;

    // $style/wallpaper_progressbar
    public static final int wallpaper_progressbar = 0x7f080069;

    static {
        // Runs once, when SdkStyleIds initializes, triggered by the first read of any of these
        // three fields. Each blank final must be assigned exactly once, so deleting or repeating a
        // line stops compilation. KItemContent gets 0x7f080014, just below the inline KItemSummary
        // at 0x7f080015, yet unlike KItemSummary it cannot be listed as a switch case.
        KItemContent = 0x7f080014;
    	// SmartDialogStyle (0x7f080028) is the only style value in this class between SearchTheme
    	// at 0x7f080026 and SwitchPanelStyle at 0x7f08002b. Because it is set here, a change
    	// reaches callers without recompiling them.
    	SmartDialogStyle = 0x7f080028;
        // menushow (0x7f080044) sits between menubar_item_style (0x7f080043) and menushow_from_mid
        // (0x7f080045). Of the two menushow fields, only menushow_from_mid is a constant
        // expression usable in a case label or an annotation.
        menushow = 0x7f080044;
    }
}
