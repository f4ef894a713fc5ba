/*
 * Runnable that asks the DefendServiceManager singleton to create its IPC service; the activity
 * and category passed in are only stored.
 */
package com.cmcm.allapps.activity;


import com.cmcm.iswipe.clean.DefendServiceManager;

/**
 * Creates the IPC service through DefendServiceManager.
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
        DefendServiceManager.getInstance().createIpcService();
    }
}
