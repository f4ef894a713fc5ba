package com.alterel.permission;

import android.content.Context;

import com.alterel.curlfloat.util.checker.FloatRomChecker;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.SwiperStrings;

import java.lang.ref.WeakReference;
import com.alterel.boost.acc.guide.UsageAccessUtils;
import com.ixvatra.security.AppEnv;

/**
 * First link of the overlay chain. It holds the flags, the weak context and the final callback
 * that the later steps reach through their parent fields.
 */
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

    ChainedCallback(WeakReference<Context> context, int flag9, int flag1,
                    int flag2, int flag4, int flag8, int flag5,
                    int flag6, int flag7,
                    PermissionCallback next, int requestId) {
        this.contextRef = context;
        this.flagsA = flag9;
        this.flagsB = flag1;
        this.flagsC = flag2;
        this.flagsD = flag4;
        this.flagsE = flag8;
        this.flagsF = flag5;
        this.flagsG = flag6;
        this.flagsH = flag7;
        this.next = next;
        this.requestId = requestId;
    }

    @Override
    public void onResult(boolean z) {
        if (this.contextRef.get() != null) {
            if (!z) {
                // Code 11: overlay step refused.
                SwipeHelper.getInstance().swipeApi.setLayoutBounds(flagsA, flagsB, flagsC, flagsD, flagsE, flagsF, flagsG, flagsH, 11);
                this.next.onResult(false);
            } else {
                Context context = this.contextRef.get();
                int i = this.requestId;
                DelayedCallback next = new DelayedCallback(this);
                // Usage access is asked only when not yet granted. Either way the result goes
                // through DelayedCallback.
                if (UsageAccessUtils.hasUsageAccess(AppEnv.getAppContext())) {
                    next.onResult(true);
                } else {
                    PermissionRequest request = new PermissionRequest();
                    request.type = 3;
                    request.requestCode = i;
                    request.title = context.getString(SwiperStrings.cmswipe_usage_access_permission_title);
                    PermissionFactory.createChecker(context, (byte) 2)
                            .requestPermission(request, next);
                }
            }
        }
    }
}
