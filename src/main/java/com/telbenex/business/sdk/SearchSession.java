package com.telbenex.business.sdk;

/**
 * Setters configure the session; start and stop bracket the period it runs.
 */
public interface SearchSession {
    void setCachedValue(CachedValue cachedValue);

    void setNewsListener(NewsListener newsListener);

    void setTimedValue(TimedValue timedValue);

    void start();

    void stop();
}
