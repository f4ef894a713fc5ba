/*
 * Full-screen, non-focusable phone-type overlay for the accessibility guide, taking its package
 * name from the context of the owning OpenAccGuideWindow.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

final class OpenAccGuideFullWindow extends BaseGuideWindow {
    // createLayoutParams() runs inside the base constructor, before window is assigned
    private static OpenAccGuideWindow pendingOwner;

    final OpenAccGuideWindow window;

    public OpenAccGuideFullWindow(final OpenAccGuideWindow window, final Context context) {
        // holdOwner stores the owner while the super argument is evaluated, so
        // createLayoutParams() can read it through pendingOwner; the static is shared, so two of
        // these windows must not be built at the same time.
        super(holdOwner(window, context));
        this.window = window;
        // Cleared once the final field holds the owner, so the static does not keep the window
        // reachable.
        pendingOwner = null;
    }

    private static Context holdOwner(final OpenAccGuideWindow owner, final Context context) {
        pendingOwner = owner;
        return context;
    }

    @Override
    public final LayoutParams createLayoutParams() {
        OpenAccGuideWindow owner = this.window != null ? this.window : pendingOwner;
        LayoutParams params = new LayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.RGBA_8888;
        params.type = LayoutParams.TYPE_PHONE;
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.packageName = owner.context.getPackageName();
        return params;
    }
}
