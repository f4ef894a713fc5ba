/*
 * Static helpers built on the application context from AppContextHolder: window manager access,
 * reflective reads of the real screen height and status-bar height, null-tolerant visibility
 * checks, background recording of an opened theme through ThemeRecordTask, and density-scaled
 * resource decoding. Both reflective helpers print any exception and return 0, so callers must
 * treat 0 as unknown.
 */
package com.cmcm.swiper.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.swiper.AppContextHolder;

public final class ScreenUtils {
    public static WindowManager getWindowManager() {
        AppContextHolder.getInstance();
        return (WindowManager) AppContextHolder.getContext().getSystemService("window");
    }

    public static int getRealScreenHeight() {
        int height = 0;
        try {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics is invoked by reflection and reports the full display size without
            // subtracting system decorations.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, displayMetrics);
            height = displayMetrics.heightPixels;
            return height;
        } catch (Exception e) {
            e.printStackTrace();
            return height;
        }
    }

    public static void setVisibilityIfChanged(View view, int visibility) {
        // Null views are ignored, and setVisibility is skipped when the value would not change.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static int getStatusBarHeight() {
        int height = 0;
        try {
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object newInstance = cls.newInstance();
            // Reads the resource id from the framework's internal dimen class by reflection, then
            // resolves it to pixels.
            int resourceId = Integer.parseInt(cls.getField("status_bar_height").get(newInstance).toString());
            AppContextHolder.getInstance();
            height = AppContextHolder.getContext().getResources().getDimensionPixelSize(resourceId);
            return height;
        } catch (Exception e) {
            e.printStackTrace();
            return height;
        }
    }

    public static void recordThemeOpened(int themeId) {
        BackgroundThread.post(new ThemeRecordTask(themeId));
    }

    public static Bitmap decodeScaledBitmap(Context context, int resId, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Treats the resource as 320 dpi and scales to the device density: on a 480 dpi screen, a
        // 200-pixel-wide image with inSampleSize 2 decodes at 100 and then scales to 150.
        options.inDensity = 320;
        AppContextHolder.getInstance();
        options.inTargetDensity = AppContextHolder.getContext().getResources().getDisplayMetrics().densityDpi;
        options.inScaled = true;
        options.inSampleSize = inSampleSize;
        options.inDither = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
