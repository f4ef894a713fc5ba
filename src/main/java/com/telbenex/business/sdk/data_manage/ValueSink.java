/*
 * Receives a string value for an int type; VersionTable reports saved versions here.
 */
package com.telbenex.business.sdk.data_manage;

public interface ValueSink {
    void setValue(int type, String value);
}
