/*
 * Process-wide holder of four pending string lists and a counter, reached through a lazily created
 * singleton.
 */
package com.cmcm.onews.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportCache {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object.
     */
    private static volatile ReportCache instance = null;
    /**
     * Single calls are synchronized, but iterating, or checking and then adding, needs
     * synchronized (list) by the caller.
     */
    public List<String> pendingIds = Collections.synchronizedList(new ArrayList<String>());
    public List<String> pendingUrls = Collections.synchronizedList(new ArrayList<String>());
    public List<String> pendingNames = Collections.synchronizedList(new ArrayList<String>());
    public List<String> pendingPaths = Collections.synchronizedList(new ArrayList<String>());
    /**
     * volatile gives visibility only; count++ from several threads needs outside locking.
     */
    public volatile int count = 0;

    private ReportCache(){

    }

    public static ReportCache getInstance() {
        if (instance == null) {
            synchronized (ReportCache.class) {
                if (instance == null) {
                    instance = new ReportCache();
                }
            }
        }
        return instance;
    }
}
