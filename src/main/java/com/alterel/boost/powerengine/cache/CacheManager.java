/*
 * Keeps one shared table of cached results keyed by task id, a per-id executing flag, and per-id
 * lists of callbacks waiting for a result. Each map is locked on itself, and entry validity is
 * then checked outside that lock through the entry's own lock.
 */
package com.alterel.boost.powerengine.cache;

import android.util.ArrayMap;

import java.util.List;
import java.util.Map;

public final class CacheManager
{
    /**
     * Built at class load, so getInstance needs no locking.
     */
    private static CacheManager instance = new CacheManager();

    public static CacheManager getInstance()
    {
        return instance;
    }

    public final Map<Integer, CacheEntry> entries = new ArrayMap<Integer, CacheEntry>();

    private final Map<Integer, Boolean> flags = new ArrayMap<Integer, Boolean>();

    public final Map<Integer, List<ResultCallback>> pendingCallbacks =
            new ArrayMap<Integer, List<ResultCallback>>();

    public final CacheEntry getValidEntry(int taskid)
    {
        // While the id is flagged as executing no entry is returned, even a valid one;
        // hasValidEntry skips this check.
        if (getFlag(taskid))
        {
            return null;
        }

        CacheEntry entry;
        synchronized (entries)
        {
            entry = entries.get(taskid);
        }

        if (entry != null && entry.isValid())
        {
            return entry;
        }
        else
        {
            return null;
        }
    }

    public final boolean hasValidEntry(int taskid)
    {
        CacheEntry entry;

        synchronized (entries)
        {
            entry = entries.get(taskid);
        }

        return entry != null && entry.isValid();
    }


    public final void setFlag(int taskid, boolean executing)
    {
        synchronized (flags)
        {
            flags.put(taskid, executing);
        }
    }

    public final boolean getFlag(int taskid)
    {
        Boolean executing;
        synchronized (flags)
        {
            executing = flags.get(taskid);
        }
        // An id that was never flagged reads as false.
        return executing != null && executing;
    }
}
