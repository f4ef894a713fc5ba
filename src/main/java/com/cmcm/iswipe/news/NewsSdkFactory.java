/*
 * Returns a new NewsReportTracker on every getManager call, so each caller gets separate tracking
 * state.
 */
package com.cmcm.iswipe.news;

import com.telbenex.business.sdk.AdSourceProvider;
import com.telbenex.business.sdk.SearchSession;

/**
 * Provides the news report tracking session
 */
public final class NewsSdkFactory implements AdSourceProvider {

    @Override
    public final SearchSession getManager() {
        return new NewsReportTracker();
    }
}
