/*
 * Click handler that closes the usage guide window when its view is tapped.
 */
package com.alterel.boost.acc.guide;

import android.view.View;

final class UsageGuideClickListener implements View.OnClickListener {
    final OpenUsageGuideWindow window;

    UsageGuideClickListener(final OpenUsageGuideWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(final View v) {
        this.window.dismiss();
    }
}
