/*
 * Shared base for the overlay windows: it fetches the WindowManager, asks the subclass for layout
 * parameters during construction, sets their orientation, and adds a supplied view as a window on
 * show(). Because createLayoutParams() runs inside this constructor, subclass fields are still
 * unset when it is called. isShown records a successful add and, together with a 20 ms throttle,
 * keeps repeated show() calls from adding the view twice.
 */
package com.alterel.boost.acc.guide;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public abstract class BaseGuideWindow {
    private Context appContext;
    public View view;
    boolean isShown;
    WindowManager windowManager;
    Context context;
    private LayoutParams layoutParams;
    private long lastShowTime;
    private final int minInterval = 20;

    public BaseGuideWindow(final Context context) {
        this.appContext = context.getApplicationContext();
        this.windowManager = (WindowManager) this.appContext.getSystemService("window");
        this.layoutParams = createLayoutParams();
        boolean isTablet = false;
        int screenSize = this.appContext.getResources().getConfiguration().screenLayout & 0xf;
        // large or xlarge layouts count as tablets when the diagonal is at least 9 inches
        if (screenSize == 4 || screenSize == 3) {
            Context ctx = this.appContext;
            int widthPixels = ctx.getResources().getDisplayMetrics().widthPixels,
                    heightPixels = ctx.getResources().getDisplayMetrics().heightPixels,
                    densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
            double widthSquared = Math.pow(widthPixels, 2), heightSquared = Math.pow(heightPixels, 2);
            // Pixel diagonal over dpi gives inches; for example 1600x2560 at 320 dpi gives
            // sqrt(9113600), about 3019 px, or about 9.43 inches, so the device counts as a
            // tablet.
            double diagonalInches = Math.sqrt(widthSquared + heightSquared) / densityDpi;
            isTablet = diagonalInches >= 9.0;
        }
        if (isTablet) {
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
        } else {
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        if (this.layoutParams == null) {
            throw new NullPointerException("initLayoutParams() can't return null");
        }
    }

    public abstract LayoutParams createLayoutParams();

    /**
     * Returns true when called less than 20 ms after the last unthrottled call; otherwise it
     * records now as that time, so a false result also arms the next check.
     */
    final boolean isThrottled() {
        long now = System.currentTimeMillis();
        if (now - this.lastShowTime < minInterval) {
            return true;
        }
        this.lastShowTime = now;
        return false;
    }

    public final void show(final View view, final int yOffset, final IBinder token) {
        boolean isShown = this.isShown || this.isThrottled();
        if (isShown) {
            return;
        }
        this.view = view;
        boolean viewReady = this.windowManager != null && this.view != null;
        if (!viewReady) {
            return;
        }
        try {
            if (token != null) {
                this.layoutParams.token = token;
            }

            this.layoutParams.x = 0;
            this.layoutParams.y = yOffset;
            // If addView throws, the exception is dropped and isShown stays false, so a later
            // show() can try again.
            this.windowManager.addView(this.view, this.layoutParams);
            this.isShown = true;
        } catch (Exception e) {
        }

    }
}
