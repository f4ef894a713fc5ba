package com.telbenex.business.sdk;

import java.util.List;

/**
 * Supplies SearchItem entries and a hook to refresh them.
 */
public interface SearchResultSource {
    List<SearchItem> getItems();

    void refresh();

    /**
     * Starts keeping the entries fresh; the host calls it once, after initialize.
     */
    void init();
}
