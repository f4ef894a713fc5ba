/*
 * Lazily created singleton that forwards device and app id lookups to an optional
 * DeviceInfoProvider, answering "unknown" for both while none is set.
 */
package com.telbenex.business.sdk.config;

public final class DeviceInfoSingleton implements DeviceInfoProvider {

    private static DeviceInfoSingleton instance = null;

    public DeviceInfoProvider provider;

    public static DeviceInfoSingleton getInstance() {
        if (instance == null) {
			instance = new DeviceInfoSingleton();
		}
        return instance;
    }

    @Override
    public final String getDeviceId() {
        if (provider == null) {
            return "unknown";
        } else {
            return provider.getDeviceId();
        }
    }

    @Override
    public final String getAppId() {
        if (provider == null) {
            return "unknown";
        } else {
            return provider.getAppId();
        }
    }

    public final boolean isIswipeApp() {
        // True when the trimmed device id equals one of four fixed names; with no provider the id
        // is "unknown" and the result is false. getDeviceId runs once per comparison, so the
        // provider may be asked up to four times.
        return this.getDeviceId().trim().equals("iswipe") ||
                this.getDeviceId().trim().equals("iswipe_cn") ||
                this.getDeviceId().trim().equals("cm_worker") ||
                this.getDeviceId().trim().equals("cm_worker_cn");
    }
}
