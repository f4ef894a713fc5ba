/*
 * Supplies the cloud config library with identity values: a fixed client id, the application
 * package name as session id, and a fixed device id.
 */
package com.cmcm.iswipe.cloud;

import com.cmcm.iswipe.SwipeApplication;
import com.drarivik.cloudconfig.api.ConfigProvider;

public final class CloudConfigProvider implements ConfigProvider {

    @Override
    public final String getClientId() {
        return "";
    }

    @Override
    public final String getSessionId() {
        return SwipeApplication.packageName;
    }

    @Override
    public final String getDeviceId() {
        return "1111";
    }
}
