package com.alterel.boost.powerengine.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Thread-safe holder of a list of cached data. Subclasses decide how the
 * data is reloaded and whether it is still valid.
 */
@SuppressWarnings({"UnusedDeclaration"})
public abstract class CacheEntry<E>
{
    public List<E> data = null;

    // Guards data for the final methods. Subclass reload runs while this monitor is held.
    protected Object lock = new Object();

    /**
     * Get a copy of the cached data, or an empty list if no data is set.
     */
    public final List<E> getData()
    {
        synchronized (lock)
        {
            // Callers get a copy, so changing the returned list leaves the cache untouched.
            return (data == null ? new ArrayList<E>() : new ArrayList<E>(data));
        }
    }

    /**
     * Set new data in the cache.
     */
    public final void setData(List<E> newData)
    {
        synchronized (lock)
        {
            // Stores the caller's list itself, so later changes to that list show through.
            data = newData;
        }
    }

    /**
     * Refresh the cache. Calls reload
     */
    public final void refresh()
    {
        synchronized (lock)
        {
            reload();
        }
    }

    /**
     * Returns true if data is loaded and {@link #checkValid()} accepts it.
     */
    public final boolean isValid()
    {
        synchronized (lock)
        {
            return data != null && checkValid();
        }
    }

    /**
     * Decides whether the loaded data is still valid.
     */
    public abstract boolean checkValid();

    /**
     * Reloads the data cache.
     */
    public abstract void reload();
}
