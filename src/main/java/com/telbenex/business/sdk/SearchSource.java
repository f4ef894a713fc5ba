package com.telbenex.business.sdk;

/**
 * Named, described source that creates builders and exposes an ad provider.
 */
public interface SearchSource {
    AdSourceProvider getAdSourceProvider();

    SearchBuilder createBuilder();

    String getDescription();

    String getName();
}
