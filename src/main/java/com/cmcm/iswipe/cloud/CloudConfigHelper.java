/*
 * Looks up a cloud config string by key and name through CloudConfigQuery, with a fixed first
 * argument of 2, and passes defaultVal through as the fallback.
 */
package com.cmcm.iswipe.cloud;

import com.drarivik.cloudconfig.deepcloudconfig.CloudConfigQuery;

public final class CloudConfigHelper {

    public static String getCloudConfig(String key, String name, String defaultVal) {
        return CloudConfigQuery.getString(2, key, name, defaultVal);

    }
}
