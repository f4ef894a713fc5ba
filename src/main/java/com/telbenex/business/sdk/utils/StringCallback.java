package com.telbenex.business.sdk.utils;

/**
 * Told the key of a notification that EventCenter's listeners were added for.
 */
public interface StringCallback {
    void onOptionChanged(String option);
}
