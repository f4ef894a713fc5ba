/*
 * Plain field holder describing a news item being opened, taken by NewsSdk.reportBadUrl.
 */
package com.cmcm.onews.sdk;

import com.cmcm.onews.model.ONews;

public final class NewsOpenParams {
    public ONews news;
    public int[] ids;
    public String url;
    public String title;
    public String source;
    public int type;
    public int position;
}
