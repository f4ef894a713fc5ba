/*
 * Attaches a DataChangeListener to data found at a path.
 */
package com.telbenex.business.sdk.data_manage;

public interface ListenerBinder {
    void bindListener(String path, DataChangeListener listener);
}
