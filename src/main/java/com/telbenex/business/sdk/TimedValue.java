package com.telbenex.business.sdk;

/**
 * Same shape as CachedValue: a public value plus its time.
 */
public final class TimedValue {
    public Object value;

    public long time;
}
