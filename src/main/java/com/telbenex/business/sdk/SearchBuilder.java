package com.telbenex.business.sdk;

import android.content.Context;

/**
 * Configures the host's news SDK (setters return the builder for chaining; build applies the
 * configuration) and hands out the news listener for a set of flags.
 */
public interface SearchBuilder {
    NewsListener getNewsListener(SearchFlags flags);

    SearchBuilder build();

    SearchBuilder setContext(Context context);

    SearchBuilder setAppId(String appId);

    SearchBuilder setDefaults();

    SearchBuilder setPrimaryCode(String code);

    SearchBuilder setSecondaryCode(String code);

    SearchBuilder setChannel(int channel);

    SearchBuilder setSourceId(String sourceId);
}
