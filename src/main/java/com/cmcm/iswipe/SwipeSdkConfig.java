/*
 * Adapts a slot id, a SwipeNewsSdkConfig and a NewsSdkFactory to the SDK's SearchSource interface,
 * handing the config back as the SearchBuilder and the factory as the AdSourceProvider.
 */
package com.cmcm.iswipe;

import com.cmcm.iswipe.news.NewsSdkFactory;
import com.cmcm.iswipe.news.SwipeNewsSdkConfig;
import com.telbenex.business.sdk.AdSourceProvider;
import com.telbenex.business.sdk.SearchBuilder;
import com.telbenex.business.sdk.SearchSource;

/**
 * Returns the constructor's values unchanged; the app id is always "1", and application is never
 * read.
 */
final class SwipeSdkConfig implements SearchSource {
    /**
     * No argument is checked, so a null slotId, config or feature comes back as null from the
     * matching getter.
     */
    SwipeSdkConfig(SwipeApplication application, String slotId, SwipeNewsSdkConfig config, NewsSdkFactory feature) {
            this.application = application;
            this.slotId = slotId;
            this.config = config;
            this.feature = feature;
    }

    @Override
	public final String getAppId() {
		return "1";
	}

	@Override
	public final String getSourceId() {
		return slotId;
	}

	@Override
	public final SearchBuilder getSearchBuilder() {
		return config;
	}

	@Override
	public final AdSourceProvider getAdSourceProvider() {
		return feature;
	}

    final SwipeApplication application;
    final String slotId;
    final SwipeNewsSdkConfig config;
    final NewsSdkFactory feature;
}
