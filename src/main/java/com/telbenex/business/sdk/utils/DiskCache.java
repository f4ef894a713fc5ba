package com.telbenex.business.sdk.utils;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * Keeps byte blobs by name in the app's cache directory (folder bsdk_cache).
 */
public final class DiskCache {

    private static DiskCache instance;

    public static synchronized DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }

    private File fileOf(String key) {
        File dir = new File(SdkCommonUtils.getContext().getCacheDir(), "bsdk_cache");
        dir.mkdirs();
        return new File(dir, key);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public synchronized byte[] get(String key) {
        return SerializeFileUtils.readFile(fileOf(key));
    }

    public synchronized void put(String key, byte[] data) {
        SerializeFileUtils.copyStreamToFile(new ByteArrayInputStream(data), fileOf(key));
    }
}
