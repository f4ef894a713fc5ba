package com.cmcm.swiper;

import com.alterel.swipe.NameCallback;
import com.ixvatra.security.curlmonitor.MonitorManager;

/**
 * Receives the foreground package from the settings' activity watcher: the service shows or hides
 * its layers for it, and the abuse monitor hears of it as the foreground-app event.
 */
final class ForegroundAppListener implements NameCallback {
    final SwiperService service;

    ForegroundAppListener(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void onForegroundAppChanged(String name) {
        if (service.destroyed || name == null) {
            return;
        }
        service.currentPackage = name;
        service.onForegroundChanged(name);
        MonitorManager.getInstance().dispatchEvent(MonitorManager.typeForegroundAppChanged, name, null);
    }
}
