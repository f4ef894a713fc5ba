package com.telbenex.business.sdk.search.views.news;

/**
 * Which load path succeeded, as passed to onSuccess.
 */
public enum SearchNewsListViewDataProvider$SuccessType {
    DEFAULT_SUCCESS,
    FRESH_SUCCESS,
    REPLACE_SUCCESS;
}
