/*
 * Static slot for a SearchCallbackMarker client, null until a caller assigns it.
 */
package com.telbenex.business.sdk.config;

import com.telbenex.business.sdk.SearchCallbackMarker;

public final class GlobalConfigHolder {

    public static SearchCallbackMarker client;
}
