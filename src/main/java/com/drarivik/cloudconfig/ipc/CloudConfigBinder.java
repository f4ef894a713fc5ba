/*
 * Binder stub that answers remote ICloudConfigService calls by delegating straight to singletons.
 * Value and list reads go to ConfigRepository, while refresh and event reporting go to
 * CloudConfigLoader, so no state is kept in the binder itself.
 */
package com.drarivik.cloudconfig.ipc;

import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigLoader;
import com.drarivik.cloudconfig.deepcloudconfig.ConfigInfo;
import com.drarivik.cloudconfig.deepcloudconfig.ConfigRepository;

import java.util.List;

final class CloudConfigBinder extends ICloudConfigService.Stub {

    final CloudConfigService service;

    CloudConfigBinder(CloudConfigService service) {
        this.service = service;
    }

    /**
     * Binder calls arrive on binder threads, so the repository and loader singletons may be
     * reached from several threads at once.
     */
    @Override
    public final String getConfigValue(int item, String channel) {
        return ConfigRepository.getInstance().getConfigValue(item, channel);
    }

    @Override
    public final List<ConfigInfo> getConfigList(int item, String channel) {
        return ConfigRepository.getInstance().getConfigList(item, channel);
    }

    @Override
    public final void refreshConfig() {
        CloudConfigLoader.getInstance().refreshConfig();
    }

    @Override
    public final void reportEvent(String category) {
        CloudConfigLoader.getInstance().reportEvent(category);
    }
    
}
