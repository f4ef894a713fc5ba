/*
 * Marker type for entries of the news list; code tells ads from articles with instanceof checks.
 */
package com.telbenex.business.sdk.search.views.news;

public interface NewsItem {
}
