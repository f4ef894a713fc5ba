/*
 * Base for news entries that fits them to the views' NewsItem type, with a free extra slot.
 */
package com.telbenex.business.sdk;

import com.telbenex.business.sdk.search.views.news.NewsItem;

public class NewsItemBase implements NewsItem {
    public Object extra;
}
