/*
 * Origins of a search passed to SearchController.startSearch; the search bar's button passes
 * search_bar_guide.
 */
package com.telbenex.business.sdk.search.views;

public enum SearchController$SearchFrom {
    search_web,
    search_web_immediately,
    search_app,
    search_trending,
    search_btn,
    search_bar_guide,
    search_voice,
    search_history;
}
