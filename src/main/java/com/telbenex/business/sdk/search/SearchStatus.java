/*
 * Reports whether the search UI is focused, visible and enabled.
 */
package com.telbenex.business.sdk.search;

public interface SearchStatus {
    public boolean isSearchFocused();
    public boolean isSearchVisible();
    public boolean isSearchEnabled();
}
