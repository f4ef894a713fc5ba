/*
 * Kinds of action button the search controller can show: clear, refresh, voice or stop.
 */
package com.telbenex.business.sdk.search.views;

public enum SearchController$ButtonType {
    BUTTON_TYPE_CLEAR,    
    BUTTON_TYPE_REFRESH,
    BUTTON_TYPE_VOICE,
    BUTTON_TYPE_STOP;
}
