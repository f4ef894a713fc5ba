/*
 * Base window for OpenUsageGuideWindow, whose layout parameters come from
 * OpenUsageGuideWindow.buildLayoutParams.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.view.WindowManager.LayoutParams;

final class UsageGuideWindowBase extends BaseGuideWindow {
    // createLayoutParams() runs inside the base constructor, before window is assigned
    private static OpenUsageGuideWindow pendingOwner;

    final OpenUsageGuideWindow window;

    public UsageGuideWindowBase(final OpenUsageGuideWindow window, final Context context) {
        // holdOwner sets pendingOwner before the base constructor calls createLayoutParams(),
        // where this.window is still null.
        super(holdOwner(window, context));
        this.window = window;
        pendingOwner = null;
    }

    private static Context holdOwner(final OpenUsageGuideWindow owner, final Context context) {
        pendingOwner = owner;
        return context;
    }

    @Override
    public final LayoutParams createLayoutParams() {
        OpenUsageGuideWindow owner = this.window != null ? this.window : pendingOwner;
        return OpenUsageGuideWindow.buildLayoutParams(owner);
    }
}
