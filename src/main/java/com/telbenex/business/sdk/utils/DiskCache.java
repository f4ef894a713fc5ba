package com.telbenex.business.sdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int count;
            while ((count = in.read(buf)) != -1) {
                out.write(buf, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public synchronized void put(String key, byte[] data) {
        SerializeFileUtils.copyStreamToFile(new ByteArrayInputStream(data), fileOf(key));
    }
}
