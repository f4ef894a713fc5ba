/*
 * Runnable that closes the usage guide window when it runs.
 */
package com.alterel.boost.acc.guide;

final class UsageGuideDismissTask implements Runnable {
    final OpenUsageGuideWindow window;

    UsageGuideDismissTask(final OpenUsageGuideWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        this.window.dismiss();
    }
}
