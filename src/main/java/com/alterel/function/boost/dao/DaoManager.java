package com.alterel.function.boost.dao;

import android.content.Context;

/**
 * The one AppDetectDao of the process.
 */
public final class DaoManager {
    private static AppDetectDao dao;

    public static synchronized AppDetectDao getDao(Context context) {
        if (dao == null) {
            dao = new AppDetectDao(context.getApplicationContext());
        }
        return dao;
    }
}
