/*
 * Keeps the process-wide CloudConfig in a volatile field, starting from a default instance.
 * setConfig ignores null and swaps in a different instance under the class lock.
 */
package com.alterel.cleancloud.core;

import com.alterel.cleancloud.CloudConfig;

public class ConfigHolder {

    private static volatile CloudConfig config = new CloudConfig();

    public static void setConfig(CloudConfig config) {
        if (null == config) {
            return;
        }

        synchronized (ConfigHolder.class) {
            if (config != ConfigHolder.config) {
                ConfigHolder.config = config;
            }
        }
    }

    public static CloudConfig getConfig() {
        return config;
    }

}
