package com.alterel.boost.acc.service;

import android.content.Context;

/**
 * The accessibility service's side of the link to the app's UI: the UI callback it reports to
 * (none in this app, whose UI registers no callback).
 */
public final class AccServiceImpl {
    private static AccServiceImpl instance;
    private IAccCallback callback;

    public static synchronized AccServiceImpl getInstance(Context context) {
        if (instance == null) {
            instance = new AccServiceImpl();
        }
        return instance;
    }

    public synchronized IAccCallback getCallback() {
        return callback;
    }
}
