/*
 * Holds one news entry's display fields and read state; tags starts as an empty list rather than
 * null.
 */
package com.telbenex.business.sdk;

import java.util.ArrayList;
import java.util.List;

public final class NewsItem extends NewsItemBase {
    public String category;
    public String imageUrl;
    public String link;
    public long publishTime;
    public boolean read;
    public String source;
    public String subtitle;
    public List<String> tags = new ArrayList();
    public String title;

}
