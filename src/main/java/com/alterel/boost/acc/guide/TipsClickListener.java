/*
 * Click handler that closes the tips window when its view is tapped.
 */
package com.alterel.boost.acc.guide;

import android.view.View;

final class TipsClickListener implements View.OnClickListener {
    final OpenAccGuideTipsWindow window;

    TipsClickListener(final OpenAccGuideTipsWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(final View v) {
        this.window.dismiss();
    }
}
