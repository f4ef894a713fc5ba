/*
 * Outcome of a delete: a success flag and the number of rows removed.
 */
package com.alterel.cleancloud;

public final class DeleteResult {
    public boolean success;
    public int deletedCount;
}
