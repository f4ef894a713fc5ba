/*
 * Lazily creates one shared manager that holds the application base context, and gives callers a
 * new ISyncIpcService on request.
 */
package com.cmcm.iswipe.clean;

import android.content.Context;

import com.alterel.base.ipc.SocketBinderClient;
import com.cmcm.iswipe.SwipeApplication;

public final class DefendServiceManager {
    private static DefendServiceManager instance = null;
    private final String serviceName = "DefendService";
    private ISyncIpcService ipcService = null;
    private SocketBinderClient binderClient = null;
    public Context context;

    public DefendServiceManager() {
        // Takes whatever context SwipeApplication reports when the singleton is first built, and
        // keeps that value afterwards.
        this.context = SwipeApplication.getAttachedBaseContext();
    }


    /**
     * The static synchronized method and the inner block lock the same class monitor, so only the
     * first caller creates the instance and later callers get that same one.
     */
    public static synchronized DefendServiceManager getInstance() {
        DefendServiceManager defendServiceManager;
        synchronized (DefendServiceManager.class) {
            if (instance == null) {
                instance = new DefendServiceManager();
            }
            defendServiceManager = instance;
        }
        return defendServiceManager;
    }


    /**
     * Builds a new SyncIpcServiceImpl on every call and does not store it in the ipcService field.
     */
    public synchronized ISyncIpcService createIpcService() {
        return new SyncIpcServiceImpl();
    }
}
