/*
 * Entry points that ask for overlay, notification and power-list access, each taking a request id
 * and a PermissionCallback. Each method first checks whether the access is already held or not
 * needed and, if so, calls the callback with true at once. Otherwise it builds a type 3
 * PermissionRequest and passes it to the strategy PermissionFactory returns. requestOverlayAccess
 * starts a longer chain: it captures eight state flags in a ChainedCallback. After the overlay
 * step, that chain moves on to usage access, then notification access if needed, then the
 * power-list step.
 */
package com.alterel.permission;

import android.content.Context;
import android.os.Build;

import com.alterel.curlfloat.CurlFloatSupport;
import com.alterel.curlfloat.util.permission.FloatPermissionChecker;
import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.alterel.permission.grant.PowerListStrategy;
import com.alterel.swipe.SwipeHelper;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;
import com.ixvatra.security.AppEnv;

import java.lang.ref.WeakReference;
import com.alterel.boost.acc.guide.UsageAccessUtils;

public final class PermissionUtils {

    /**
     * True when the curl float feature is off and no ROM permission is needed, or when
     * notification access is on. For example, float enabled with notifications off gives false.
     */
    public static boolean isNotificationOrFloatGranted(Context context) {
        return (!CurlFloatSupport.isEnabled() && !FloatRomChecker.needsRomPermission())
                || DefaultNotificationPackages.isNotificationEnabled(context);
    }

    public static void requestNotificationAccess(Context context,
                                                 int requestID, PermissionCallback callback) {
        if (DefaultNotificationPackages.isNotificationEnabled(AppEnv.getAppContext())) {
            callback.onResult(true);
        } else {
            PermissionRequest request = new PermissionRequest();
            request.type = 3;
            request.requestCode = requestID;

            PermissionFactory.createChecker(context, (byte) 9)
                    .requestPermission(request, callback);
        }
    }

    public static void requestAccessibilityAccess(Context context, int requestID,
                                                  PermissionCallback callback) {
        // When PowerListStrategy is unsupported, or the favourite feature is already enabled, the
        // step counts as granted without asking.
        if (!PowerListStrategy.isSupported(context)) {
            callback.onResult(true);
        } else {
            if (SwipeHelper.getInstance().swipeApi.isFavouriteEnabled()) {
                callback.onResult(true);
            } else {
                // refreshTheme is called only on the path that goes on to request access.
                SwipeHelper.getInstance().swipeApi.refreshTheme();
                PermissionRequest request = new PermissionRequest();
                request.type = 3;
                request.requestCode = requestID;

                PermissionFactory.createChecker(context, (byte) 10)
                        .requestPermission(request, callback);
            }
        }
    }

    public static void requestOverlayAccess(Context context, int requestID,
                                            PermissionCallback callback) {
        // Each link checks this reference and stops once it has been cleared.
        WeakReference<Context> contextRef = new WeakReference<>(context);

        // State flags reported with every step of the chain: 2 or 1 depending on each condition.
        final int sdkFlagA = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? 2 : 1;

        final int overlayFlagB = !FloatPermissionChecker.isOverlayGranted(context) ? 2 : 1;

        final int romFlagC = (CurlFloatSupport.isEnabled()
                || FloatRomChecker.needsRomPermission()) ? 2 : 1;

        final int powerListFlagD = PowerListStrategy.isSupported(context) ? 2 : 1;

        // Unlike the other flags, this one is 1 when access is held and 2 when it is missing.
        final int usageAccessFlagE = UsageAccessUtils.hasUsageAccess(AppEnv.getAppContext()) ? 1 : 2;

        // This repeats the overlay check of flag B, just as H repeats D's PowerListStrategy check.
        // G is 2 when notification or float access counts as granted.
        final int overlayFlagF = !FloatPermissionChecker.isOverlayGranted(context) ? 2 : 1;

        final int notificationFlagG = PermissionUtils.isNotificationOrFloatGranted(context) ? 2 : 1;

        final int powerListFlagH = PowerListStrategy.isSupported(context) ? 2 : 1;

        ChainedCallback chainedCallback = new ChainedCallback(contextRef, sdkFlagA, overlayFlagB, romFlagC, powerListFlagD, usageAccessFlagE, overlayFlagF,
                notificationFlagG, powerListFlagH, callback, requestID);

        // This check uses the application Context, while the flags above use the passed Context.
        // If overlay is already granted, the chain starts as if the overlay step succeeded;
        // otherwise an AppSettingsStrategy (type 7) request drives it.
        if (FloatPermissionChecker.isOverlayGranted(AppEnv.getAppContext())) {
            chainedCallback.onResult(true);
        } else {
            PermissionRequest request = new PermissionRequest();
            request.type = 3;
            request.requestCode = requestID;

            PermissionFactory.createChecker(context, (byte) 7)
                    .requestPermission(request, chainedCallback);
        }
    }
}
