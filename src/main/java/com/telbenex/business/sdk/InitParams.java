package com.telbenex.business.sdk;

import android.content.Context;

import com.telbenex.business.sdk.config.DeviceInfoProvider;
import com.telbenex.business.sdk.config.ResourceProvider;
import com.telbenex.business.sdk.search.model.SessionHandle;
import com.telbenex.business.sdk.search.model.SessionTag;

/**
 * What the host hands to BusinessSdkEnv.initialize; a field left null means the host offers no
 * such part.
 */
public final class InitParams {
    /** The application context. */
    public Context context;
    /** The preferences store; without one the SDK keeps its own. */
    public SearchPrefs dataClient;
    /** The host's client that starts the SDK's activities. */
    public SdkClient client;
    /** A launcher search bar, when the host is a launcher. */
    public SearchBarView2 launcher;
    /** The search ad provider; search ads are scheduled only with one. */
    public SearchOptionMarker searchAdProvider;
    public ResourceProvider typefaceProvider;
    /** The style resource of the search theme, 0 for none. */
    public int searchThemeStyle;
    /** Whether the host app is available (ZSingleton). */
    public Availability zProvider;
    /** The news source the search list loads from. */
    public SearchSource adContextProvider;
    public DeviceInfoProvider deviceInfoProvider;
    /** The weather provider; without one the weather card stays off. */
    public AdSdkTag configProvider;
    /** News with fixed ids and the default scenario, for a host without its own. */
    public boolean standalone;
    public SearchCallbackMarker globalConfigClient;
    public AdSdkMarker adProvider;
    /** The search session tag; installed apps are searched only for a host that hands one in. */
    public SessionTag sessionTag;
    public SessionHandle sessionHandle;
}
