package com.alterel.watcher;

import com.alterel.cleancloud.CloudConfig;
import com.alterel.function.boost.dao.PowerDatebaseProvider;

/**
 * The clean-cloud config of the engine's provider: the clean-cloud tables (app CPU cache) are
 * reached under PowerDatebaseProvider's authority.
 */
public final class WatcherConfigs extends CloudConfig {
    public static CloudConfig getDefault() {
        return new WatcherConfigs();
    }

    @Override
    public String getAuthority() {
        return PowerDatebaseProvider.authority;
    }
}
