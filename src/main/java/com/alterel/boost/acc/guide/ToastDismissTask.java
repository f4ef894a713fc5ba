/*
 * Runnable that closes the toast window when it runs.
 */
package com.alterel.boost.acc.guide;

final class ToastDismissTask implements Runnable {
    final ToastWindow window;

    ToastDismissTask(final ToastWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        this.window.dismiss();
    }
}
