/*
 * Screen-wide, wrap-height, toast-type non-focusable window for ToastWindow, whose layout
 * parameters are shared with that owner.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.WindowManager.LayoutParams;

import com.alterel.boost.acc.util.DisplayUtils;

final class ToastWindowBase extends BaseGuideWindow {
    // createLayoutParams() runs inside the base constructor, before window is assigned
    private static ToastWindow pendingOwner;

    final ToastWindow window;

    public ToastWindowBase(final ToastWindow window, final Context context) {
        // holdOwner stores the owner before the base constructor calls createLayoutParams(), where
        // this.window is still null; the static is shared, so build one at a time.
        super(holdOwner(window, context));
        this.window = window;
        pendingOwner = null;
    }

    private static Context holdOwner(final ToastWindow owner, final Context context) {
        pendingOwner = owner;
        return context;
    }

    @Override
    public final LayoutParams createLayoutParams() {
        ToastWindow owner = this.window != null ? this.window : pendingOwner;
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth(owner.context);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The base constructor overwrites this after the call, so on tablets the orientation
        // becomes user.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.type = LayoutParams.TYPE_TOAST;
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.packageName = owner.context.getPackageName();
        // The owner gets the same object the base window uses, so changes made through either are
        // seen by both.
        owner.layoutParams = layoutParams;
        return layoutParams;
    }
}
