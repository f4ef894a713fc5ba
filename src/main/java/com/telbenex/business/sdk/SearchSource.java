package com.telbenex.business.sdk;

/**
 * The host's news source: its builder, its ad source provider and its ids.
 */
public interface SearchSource {
    SearchBuilder getSearchBuilder();

    AdSourceProvider getAdSourceProvider();

    String getAppId();

    String getSourceId();
}
