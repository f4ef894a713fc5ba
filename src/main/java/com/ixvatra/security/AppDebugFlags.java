package com.ixvatra.security;

/**
 * Process-wide debug switches. With debug set, BackgroundThread leaves its priority alone.
 */
public final class AppDebugFlags {
    public static boolean debug = false;
}
