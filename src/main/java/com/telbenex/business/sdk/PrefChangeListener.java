/*
 * Callback that receives the key name after a preference is written.
 */
package com.telbenex.business.sdk;

public interface PrefChangeListener {
    void onPrefChanged(String key);
}
