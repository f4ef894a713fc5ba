package com.alterel.utilext;

import java.io.Closeable;

/**
 * Closing streams where a failure to close changes nothing.
 */
public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // Nothing left to release.
            }
        }
    }
}
