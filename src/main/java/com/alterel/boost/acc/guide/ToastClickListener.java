/*
 * Click handler that closes the toast window when its view is tapped.
 */
package com.alterel.boost.acc.guide;

import android.view.View;

final class ToastClickListener implements View.OnClickListener {
    final ToastWindow window;

    ToastClickListener(final ToastWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(final View v) {
        this.window.dismiss();
    }
}
