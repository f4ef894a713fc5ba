package com.alterel.bitmapcache;

import android.content.Context;

import java.io.File;

/**
 * The directory of the image disk cache: name under the app's cache directory.
 */
public final class CacheDirectory {
    private static File directory = null;

    public static void init(Context context, String name) {
        directory = new File(context.getCacheDir(), name);
        directory.mkdirs();
    }

    /**
     * The initialised directory, or "images" under the app's cache directory.
     */
    static File get(Context context) {
        if (directory == null) {
            init(context, "images");
        }
        return directory;
    }
}
