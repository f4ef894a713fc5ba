package com.telbenex.business.sdk;

/**
 * A report session of a news listener: clicks and exposures count between start and stop.
 */
public interface SearchSession {
    void onListenerAttached(NewsListener newsListener);

    void onClick(CachedValue cachedValue);

    void onExposure(TimedValue timedValue);

    void start();

    void stop();
}
