/*
 * Lazily creates one shared LabelNameDao with double-checked locking on lock; the context of the
 * first call is kept and later contexts are ignored.
 */
package com.cmcm.allapps.dao;

import android.content.Context;

public final class DaoFactory {

    private static volatile LabelNameDao instance;

    private static Object lock = new Object();

    private static Object secondLock = new Object();

    public static LabelNameDao getInstance(final Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LabelNameDao(context);
                }
            }
        }
        return instance;
    }

}
