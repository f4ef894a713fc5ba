/*
 * Outcome of an insert: a success flag and the URI of the new row.
 */
package com.alterel.cleancloud;

import android.net.Uri;

public final class InsertResult {
    public boolean success;
    public Uri uri;
}
