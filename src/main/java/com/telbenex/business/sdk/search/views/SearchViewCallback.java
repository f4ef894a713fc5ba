package com.telbenex.business.sdk.search.views;

/**
 * Marker interface; it declares no methods.
 */
public interface SearchViewCallback {
}
