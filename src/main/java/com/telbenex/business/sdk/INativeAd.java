package com.telbenex.business.sdk;

import com.telbenex.business.sdk.search.views.news.NewsItem;

import java.util.List;

/**
 * A native ad as the ad network hands it over, shown in the search ad card and among the news of
 * the search list; payload is the network's own object behind it.
 */
public abstract class INativeAd implements NewsItem {

    public enum SHOW_TYPE {
        NEWS_FLOW_MULTI_IMAGE
    }

    public Object payload;

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getPackageName();

    public abstract String getIconUrl();

    public abstract String getCoverUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract SHOW_TYPE getShowType();

    public abstract boolean shouldShowDescription();

    public abstract boolean isClickEnabled();

    public abstract boolean isDisplayed();
}
