/*
 * Pairs any value with a time; SearchSession.onClick takes one.
 */
package com.telbenex.business.sdk;

public final class CachedValue {
    public Object value;

    public long time;
}
