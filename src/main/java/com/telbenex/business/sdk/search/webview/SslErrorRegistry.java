/*
 * Lazily created single store of pending SSL error records keyed by id, which SSLDialog reads and
 * SslErrorRecord clears.
 */
package com.telbenex.business.sdk.search.webview;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public final class SslErrorRegistry {

    private static SslErrorRegistry instance = null;

    long nextId = 0;

    @SuppressLint("UseSparseArrays")
    Map<Long, SslErrorRecord> errors = new HashMap<Long, SslErrorRecord>();

    public static SslErrorRegistry getInstance() {
        if (instance == null) {
            instance = new SslErrorRegistry();
        }
        return instance;
    }

    /**
     * Removing an id that is absent does nothing, so repeated cancels do not fail.
     */
    public final void removeError(long cId) {
        if (errors.containsKey(cId)) {
            errors.remove(cId);
        }
    }
}
