/*
 * Outcome of a type lookup: a success flag and the MIME type.
 */
package com.alterel.cleancloud;

public final class TypeResult {
    public boolean success;
    public String mimeType;
}
