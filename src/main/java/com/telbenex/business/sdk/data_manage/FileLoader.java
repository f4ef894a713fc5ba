/*
 * Loads a file by path and reports whether it succeeded.
 */
package com.telbenex.business.sdk.data_manage;

public interface FileLoader {
    boolean loadFile(String path);
}
