package com.telbenex.business.sdk;

import com.telbenex.business.sdk.search.views.news.NewsListItem;

/**
 * Base for news list entries; extra holds any per-item object.
 */
public class NewsItemBase implements NewsListItem {
    public Object extra;
}
