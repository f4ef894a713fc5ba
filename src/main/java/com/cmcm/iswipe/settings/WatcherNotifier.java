/*
 * Runs on the main thread and hands ActivityWatcher's lastPackage, read at run time, to the
 * owner's callback when one is set.
 */
package com.cmcm.iswipe.settings;

final class WatcherNotifier implements Runnable {

    final ActivityWatcher watcher;

    WatcherNotifier(final ActivityWatcher activityWatcher) {
        watcher = activityWatcher;
    }

    @Override
    public final void run() {
        if (watcher.owner.callback != null) {
            watcher.owner.callback.onForegroundAppChanged(watcher.lastPackage);
        }
    }
}
