/*
 * Finds or creates a directory for cached icons that holds a .nomedia marker file, and returns its
 * path or null. init must run first, because the helpers read the stored application context and
 * cache name. When external storage is mounted, the directory goes under the app's external files
 * directory, or else under a folder named cacheName in the storage root. Otherwise it goes under
 * the app's internal data path.
 */
package com.cmcm.onews.bitmapcache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class ImageCacheDir {
    /**
     * Set by init; ImageLoaderManager checks it so that init runs only when nothing has called it
     * yet.
     */
    static boolean initialized = false;
    private static ImageCacheDir instance = null;

    private static Context appContext;
    private static String cacheName;

    public static void init(Context context, String cacheName) {
        initialized = true;
        appContext = context.getApplicationContext();
        ImageCacheDir.cacheName = cacheName;
    }

    /**
     * Returns null when no external path is found, when the directory can't be made, or when
     * creating the marker file throws. dirName is appended as it is, so it needs a leading slash.
     */
    private static String createDir(String dirName, String nomediaName) {
        String dirPath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String extStoragePath = getExtStoragePath();
            Log.e("project", "extsdcard==" + extStoragePath);
            if (extStoragePath != null) {
                dirPath = extStoragePath + dirName;
                File dir = new File(dirPath);
                // A plain file at this path is deleted and replaced by a directory; if mkdirs
                // fails, the check below drops the path.
                if (!dir.exists() || dir.isFile()) {
                    dir.delete();
                    dir.mkdirs();
                }
                if (dir.exists() && dir.isDirectory()) {
                    
                } else {
                    dirPath = null;
                }
            }
        } else {
            // The path is built by hand: for package a.b with data directory /data, this gives
            // /data/data/a.b/files/iconcache/.
            dirPath = Environment.getDataDirectory() + "/data/" + appContext.getPackageName() + "/files" + dirName;
        }
        if (!TextUtils.isEmpty(dirPath)) {
            try {
                File dirThis = new File(dirPath);
                // The marker file is made whenever the directory exists or can be created. An
                // existing directory is reused as it is.
                boolean mkdir = dirThis.exists() || dirThis.mkdirs();
                if (mkdir) {
                    File file = new File(dirPath, nomediaName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } else {
                    dirPath = null;
                }
            } catch (IOException io) {
                dirPath = null;
            }

        }
        return dirPath;
    }

    /**
     * Each call checks storage again and may create the directory and the marker file, so callers
     * get the current location.
     */
    public static String getIconCacheDir() {
        return createDir("/iconcache/", ".nomedia");
    }

    /**
     * Prefers the app's external files directory and falls back to cacheName under the storage
     * root; exceptions from these lookups are caught, not thrown.
     */
    private static String getExtStoragePath() {
        String externalStoragePath = null;
        File dir = null;
        try {
            dir = getExternalFilesDir();
        } catch (NullPointerException ignored) {
        }
        if (dir != null && dir.exists()) {
            externalStoragePath = dir.getAbsolutePath();
        }
        try {
            if (null == externalStoragePath) {
                if (null != Environment.getExternalStorageDirectory()) {
                    externalStoragePath = new File(Environment.getExternalStorageDirectory(), cacheName)
                            .getAbsolutePath();
                }
            }
            // Makes sure the chosen base directory exists before its path is returned.
            new File(externalStoragePath + "/").mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return externalStoragePath;
    }

    /**
     * Lookup exceptions are caught and give a null result, which getExtStoragePath treats as no
     * directory.
     */
    private static File getExternalFilesDir() {

        File file = null;
        try {
            file = appContext.getExternalFilesDir(null);
        } catch (NullPointerException ignored) {
        } catch (SecurityException e) {

        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return file;
    }
}
