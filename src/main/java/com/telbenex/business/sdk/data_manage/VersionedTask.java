/*
 * Typed data task that loads files and binds change listeners.
 */
package com.telbenex.business.sdk.data_manage;

public interface VersionedTask extends FileLoader, ListenerBinder {
    int getType();
}
