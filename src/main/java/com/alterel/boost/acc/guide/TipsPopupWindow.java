/*
 * Wrap-content phone-type overlay anchored at the bottom-right corner that hosts the tips window;
 * it is non-focusable, so it does not take key input.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

final class TipsPopupWindow extends BaseGuideWindow {
    // createLayoutParams() runs inside the base constructor, before tipsWindow is assigned
    private static OpenAccGuideTipsWindow pendingOwner;

    final OpenAccGuideTipsWindow tipsWindow;

    public TipsPopupWindow(final OpenAccGuideTipsWindow tipsWindow, final Context context) {
        // holdOwner stores the owner while the super argument is evaluated, so
        // createLayoutParams() can read it through pendingOwner; the static is shared, so two of
        // these windows must not be built at the same time.
        super(holdOwner(tipsWindow, context));
        this.tipsWindow = tipsWindow;
        // Cleared once the final field holds the owner, so the static does not keep the tips
        // window reachable.
        pendingOwner = null;
    }

    private static Context holdOwner(final OpenAccGuideTipsWindow owner, final Context context) {
        pendingOwner = owner;
        return context;
    }

    @Override
    public final LayoutParams createLayoutParams() {
        OpenAccGuideTipsWindow owner = this.tipsWindow != null ? this.tipsWindow : pendingOwner;
        LayoutParams params = new LayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.format = PixelFormat.RGBA_8888;
        params.type = LayoutParams.TYPE_PHONE;
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.packageName = owner.context.getPackageName();
        return params;
    }
}
