/*
 * Lists where the search screen was opened from and maps each source to the code string used in
 * user logs.
 */
package com.telbenex.business.sdk.utils;

public enum ShowFrom {
    from_click,          // 搜索框点击
    from_intent,         // 外部intent进入
    from_pull,           // 下拉
    from_fling,          // 左右甩动
    from_pull_without_bar,       // 没有搜索框下拉
    from_fling_without_bar,      // 没有搜索框
    from_seach_btn_click,        // 搜索按钮
    from_all_apps,               // 所有应用
    from_cm_iswipe,              // CM iswipe
    from_cm_result_page,         // CM 结果页
    from_cm_charging_screen_protecter,    // CM 充电屏
    from_other,          // 其它
    ;

    public static String getUserLogSource(ShowFrom showFrom) {
        // A null source gets the same empty string as from_other, which has no case in the switch.
        if(showFrom == null) {
            return "";
        }

        String result = "";
        switch(showFrom) {
            case from_click:
                result = "0";//Searchbar点击
                break;
            case from_intent:
                result = "1";//intent
                break;
            // Paired cases share one code: from_pull and from_fling both give "2", and the two
            // without-bar variants both give "3".
            case from_pull:
            case from_fling:
                result = "2";//甩动
                break;
            case from_pull_without_bar:
            case from_fling_without_bar:
                result = "3";//下拉/甩动
                break;
            case from_seach_btn_click:
                result = "4";//搜索按钮
                break;
            case from_all_apps:
                result = "5";//所有应用
                break;
            case from_cm_iswipe:
                result = "9";//CM iswipe
                break;
            case from_cm_result_page:
                result = "10";//CM 结果页
                break;
            case from_cm_charging_screen_protecter:
                result = "11"; //CM 充电屏
                break;
        }
        return result;
    }
}
