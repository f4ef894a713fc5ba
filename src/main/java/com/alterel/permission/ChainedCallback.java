/*
 * First link of the permission chain that PermissionUtils.requestOverlayAccess starts. It holds
 * the Context weakly, along with eight state flags (each 1 or 2), the caller's callback and the
 * request id. Every later link (DelayedCallback, RetryTask, SecondStepCallback, ThirdStepCallback,
 * FinalStepCallback) reaches these values through its parent fields. A denied step reports the
 * flags with its own result code and passes false to next, and the last step reports and forwards
 * its result. A link whose Context has been collected does nothing, so next is not called.
 */
package com.alterel.permission;

import android.content.Context;

import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.SwiperStrings;

import java.lang.ref.WeakReference;
import com.alterel.boost.acc.guide.UsageAccessUtils;
import com.ixvatra.security.AppEnv;

final class ChainedCallback implements PermissionCallback {

    final WeakReference<Context> contextRef;
    final int flagsA;
    final int flagsB;
    final int flagsC;
    final int flagsD;
    final int flagsE;
    final int flagsF;
    final int flagsG;
    final int flagsH;
    final PermissionCallback next;
    final int requestId;

    ChainedCallback(WeakReference<Context> context, int sdkFlagA, int overlayFlagB,
                    int romFlagC, int powerListFlagD, int usageAccessFlagE, int overlayFlagF,
                    int notificationFlagG, int powerListFlagH,
                    PermissionCallback next, int requestId) {
        this.contextRef = context;
        this.flagsA = sdkFlagA;
        this.flagsB = overlayFlagB;
        this.flagsC = romFlagC;
        this.flagsD = powerListFlagD;
        this.flagsE = usageAccessFlagE;
        this.flagsF = overlayFlagF;
        this.flagsG = notificationFlagG;
        this.flagsH = powerListFlagH;
        this.next = next;
        this.requestId = requestId;
    }

    @Override
    public void onResult(boolean granted) {
        if (this.contextRef.get() != null) {
            if (!granted) {
                SwipeHelper.getInstance().swipeApi.reportPermissionResult(flagsA, flagsB, flagsC, flagsD, flagsE, flagsF, flagsG, flagsH, 11);
                this.next.onResult(false);
            } else {
                Context context = this.contextRef.get();
                int requestCode = this.requestId;
                DelayedCallback next = new DelayedCallback(this);
                // If usage access is already held, the request is skipped and DelayedCallback gets
                // true at once. Otherwise a DelayedStrategy (type 2) request carrying the usage
                // access title is made, and its result arrives at the same DelayedCallback.
                if (UsageAccessUtils.hasUsageAccess(AppEnv.getAppContext())) {
                    next.onResult(true);
                } else {
                    PermissionRequest request = new PermissionRequest();
                    request.type = 3;
                    request.requestCode = requestCode;
                    request.title = context.getString(SwiperStrings.cmswipe_usage_access_permission_title);
                    PermissionFactory.createChecker(context, (byte) 2)
                            .requestPermission(request, next);
                }
            }
        }
    }
}
