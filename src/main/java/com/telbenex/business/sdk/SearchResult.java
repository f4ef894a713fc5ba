package com.telbenex.business.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a load; starts unloaded, with no items and position 0.
 */
public final class SearchResult {
    public boolean loaded = false;
    public List<NewsItem> items = new ArrayList();
    public int position = 0;
}
