/*
 * Supplies a device id and an app id; DeviceInfoSingleton delegates to one.
 */
package com.telbenex.business.sdk.config;

public interface DeviceInfoProvider {

    public String getDeviceId();

    public String getAppId();

}
