/*
 * Lazily builds and caches one SQLiteOpenHelper per database name by calling the helper class's
 * public (Context, String) constructor through reflection. initialize must store an application
 * context before the first uncached lookup, and all access locks on the holder.
 */
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class OpenHelperHolder<T extends SQLiteOpenHelper> {

    private HashMap<String, T> helpers;
    private Constructor<T> constructor = null;
    private Context appContext;

    public OpenHelperHolder(Class<T> clazz) {
        this.helpers = new HashMap<String, T>();

        try {
            // The constructor is resolved once here, so helper classes must declare it public with
            // exactly these parameter types.
            this.constructor = clazz.getConstructor(Context.class, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public final boolean initialize(Context context) {
        synchronized (this) {
            if (this.appContext == null) {
                // Only the first call stores a context, taken as its application context; later
                // calls are ignored, and the result is always true.
                this.appContext = context.getApplicationContext();
            }

            return true;
        }
    }

    public final T getOpenHelper(String dbName) {
        synchronized (this) {
            T helper = null;

            // A null name returns null without touching the cache.
            if (dbName == null) {
                return helper;
            }

            helper = this.helpers.get(dbName);
            if (helper == null) {
                if (this.appContext == null) {
                    throw new IllegalStateException(
                            "SQLiteOpenHelperHolder.initialize() needs to be called"
                                    + "before SQLiteOpenHelperHolder.getSQLiteOpenHelper()");
                } else {
                    Constructor<T> ctor = this.constructor;
                    try {
                        // A construction failure is logged and returns null without caching, so
                        // the next lookup for that name tries again.
                        helper = ctor.newInstance(this.appContext, dbName);
                        this.helpers.put(dbName, helper);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }

            return helper;
        }
    }
}
