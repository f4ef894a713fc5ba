package com.telbenex.business.sdk;

import java.util.List;

/**
 * A native ad as the ad network hands it over, shown in the search ad card and the news list.
 */
public interface INativeAd {

    enum SHOW_TYPE {
        NEWS_FLOW_MULTI_IMAGE
    }

    String getTitle();

    String getDescription();

    String getPackageName();

    String getIconUrl();

    String getCoverUrl();

    List<String> getImageUrls();

    String getButtonText();

    SHOW_TYPE getShowType();

    boolean shouldShowDescription();

    boolean isClickEnabled();

    boolean isDisplayed();
}
