package com.cmcm.iswipe.system;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

/**
 * Device facts: the phone model, the flash quirks the flash lights check, and the letter size of
 * the all-apps index bar. The flash quirks name device models; this build lists none beyond the
 * two that FlashLightManager checks itself, so every device takes the common path.
 */
public final class DeviceInfo {

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 12 sp in pixels for this screen.
     */
    public static float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F,
                context.getResources().getDisplayMetrics());
    }

    /** A model whose flash stays lit only while the legacy camera keeps flash mode "on". */
    public static boolean prefersCameraFlash() {
        return false;
    }

    /** A model with no other flash path than the legacy camera. */
    public static boolean requiresCameraFlash() {
        return false;
    }

    /** A model whose camera must stay open a moment after the flash goes off. */
    public static boolean needsDelayedFlashRelease() {
        return false;
    }
}
