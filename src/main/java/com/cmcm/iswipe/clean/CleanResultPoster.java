/*
 * Carries the package names picked by a scan and hands them to the cleaner's result callback
 * through onNames when run. ScanResultListener posts it to the main looper, so onNames runs on the
 * UI thread.
 */
package com.cmcm.iswipe.clean;

import java.util.ArrayList;

final class CleanResultPoster implements Runnable {

    final ScanResultListener owner;

    final ArrayList cleanProcessList;

    CleanResultPoster(ScanResultListener resultListener, ArrayList listBeforeClean) {
        owner = resultListener;
        cleanProcessList = listBeforeClean;
    }

    @Override
    public final void run() {
        owner.owner.owner.cleanCallback.onNames(cleanProcessList);

    }
}
