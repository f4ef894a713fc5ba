/*
 * Close-button handler that also closes the guide window with code -4, so it too leads to the tips
 * window.
 */
package com.alterel.boost.acc.guide;

import android.view.View;

final class OpenAccGuideCloseListener implements View.OnClickListener {
    final OpenAccGuideWindow window;

    OpenAccGuideCloseListener(final OpenAccGuideWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(final View v) {
        this.window.dismissWithCode(-4);
    }
}
