/*
 * Click handler that closes the guide window with code -4, which OpenAccGuideCallback answers by
 * opening the tips window.
 */
package com.alterel.boost.acc.guide;

import android.view.View;

final class OpenAccGuideClickListener implements View.OnClickListener {
    final OpenAccGuideWindow window;

    OpenAccGuideClickListener(final OpenAccGuideWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(final View v) {
        this.window.dismissWithCode(-4);
    }
}
