/*
 * Holds one process-wide Context in a volatile static field; setAppContext stores the argument
 * only when it differs from the held instance.
 */
package com.alterel.cleancloud.core;

import android.content.Context;

public final class CleanCloudContext {

    public static void setAppContext(Context context) {
        if (appContext != context) {
            appContext = context;
        }
    }

    private static volatile Context appContext = null;

}
