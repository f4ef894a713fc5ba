/*
 * Runnable that closes the tips window when it runs.
 */
package com.alterel.boost.acc.guide;

final class TipsDismissTask implements Runnable {
    final OpenAccGuideTipsWindow window;

    TipsDismissTask(final OpenAccGuideTipsWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        this.window.dismiss();
    }
}
