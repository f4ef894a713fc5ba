/*
 * Device info provider that returns two fixed literals, "iswipe" as the device id and a constant
 * string as the app id; the stored application is never read.
 */
package com.cmcm.iswipe;

import com.telbenex.business.sdk.config.DeviceInfoProvider;

final class SwipeAppInfo implements DeviceInfoProvider {
    SwipeAppInfo(SwipeApplication application) {
            this.application = application;
    }

    @Override
	public final String getDeviceId() {
		    return "iswipe";
	}

	@Override
	public final String getAppId() {
		    return "YOUR_APP_ID";
	}

    final SwipeApplication application;
}
