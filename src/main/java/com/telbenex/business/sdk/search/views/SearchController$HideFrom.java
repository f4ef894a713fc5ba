/*
 * Values that name what caused the search panel to hide: home, back or the all-apps screen.
 */
package com.telbenex.business.sdk.search.views;

public enum SearchController$HideFrom {

    from_home,
    from_back,
    from_all_apps;
}
