/*
 * Fixed settings for the app CPU cache. getDbFileName returns the database file name that
 * AppCpuProvider passes to the cache factory, and two private arrays list primary and backup
 * endpoint URLs.
 */
package com.alterel.cleancloud.core.appcpu;

public final class AppCpuConfig {

    public static String getDbFileName() {
        return AppCpuConfig.K_DEFAULT_DB_FILE_NAME;
    }

    private static final String K_DEFAULT_DB_FILE_NAME = "appcpu_cache.db";

    private final static String[] primaryUrls = new String[] {
            "http://appdata.example/cpui",
            "http://203.0.113.1/cpui",
            "http://203.0.113.2/cpui"
    };
    private final static String[] backupUrls = new String[] {
            "http://appdata-cdn.example/cpui",
            "http://203.0.113.3/cpui",
            "http://203.0.113.4/cpui"
    };
}
