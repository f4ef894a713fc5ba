/*
 * Outcome of a query: a success flag and the cursor over the results.
 */
package com.alterel.cleancloud;

import android.database.Cursor;

public final class QueryResult {
    public boolean success;
    public Cursor cursor;
}
