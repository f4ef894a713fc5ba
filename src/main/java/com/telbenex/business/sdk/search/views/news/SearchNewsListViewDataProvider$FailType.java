package com.telbenex.business.sdk.search.views.news;

/**
 * Why a load failed. It is passed to onFail together with a numeric code.
 */
public enum SearchNewsListViewDataProvider$FailType {
    LOAD_FAIL,
    NO_DATA,
    FRESH_FALL,
    REPLACE_FALL
}
