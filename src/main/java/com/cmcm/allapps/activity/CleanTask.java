package com.cmcm.allapps.activity;

import android.os.RemoteException;

import com.cmcm.iswipe.clean.DefendServiceManager;

/**
 * Creates the IPC service through DefendServiceManager. A RemoteException is printed and not
 * rethrown.
 */
public final class CleanTask implements Runnable {
    final AppCategoryShortcutActivity activity;
    final String category;

    public CleanTask(AppCategoryShortcutActivity activity,
            String category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void run() {
        try {
            DefendServiceManager.getInstance().createIpcService();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
