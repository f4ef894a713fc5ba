/*
 * Static slot for an AdSdkMarker, null until a caller assigns it.
 */
package com.telbenex.business.sdk.config;

import com.telbenex.business.sdk.AdSdkMarker;

public final class AdProviderHolder {


    public static AdSdkMarker adProvider;
}
