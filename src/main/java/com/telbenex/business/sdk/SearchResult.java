package com.telbenex.business.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a load; starts as not from cache, with no items and state 0 (loaded; 1 no more
 * pages, 2 network error).
 */
public final class SearchResult {
    public boolean isFromCache = false;
    public List<NewsItem> items = new ArrayList();
    public int state = 0;
}
