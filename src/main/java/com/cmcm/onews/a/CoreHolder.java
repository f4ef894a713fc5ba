/*
 * Lazily creates one shared CoreHolder with double-checked locking; its public data field stays
 * null until some caller assigns it.
 */
package com.cmcm.onews.a;

public class CoreHolder {

    private static volatile CoreHolder instance = null;
    public HolderData data;

    private CoreHolder() {

    }

    public static CoreHolder getInstance() {
        if (instance == null) {
            synchronized (CoreHolder.class) {
                if (instance == null) {
                    instance = new CoreHolder();
                }
            }
        }
        return instance;
    }

}
