/*
 * Plain holder of a key string and a long timestamp, both unset.
 */
package com.alterel.boost.powerengine.process.clond;

public final class CloudStamp {
    public String key;
    public long timestamp;
}
