/*
 * Second link in the chain: a denial reports code 12 and ends with false. A grant schedules
 * RetryTask on the main handler after 100 ms instead of continuing at once.
 */
package com.alterel.permission;

import com.alterel.swipe.SwipeHelper;
import com.ixvatra.security.AppEnv;

final class DelayedCallback implements PermissionCallback {
    final ChainedCallback parent;

    DelayedCallback(ChainedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean granted) {
        if (this.parent.contextRef.get() != null) {
            if (!granted) {
                SwipeHelper.getInstance().swipeApi.reportPermissionResult(parent.flagsA, parent.flagsB, parent.flagsC, parent.flagsD, parent.flagsE, parent.flagsF, parent.flagsG, parent.flagsH, 12);
                this.parent.next.onResult(false);
                return;
            }
            AppEnv.getMainHandler().postDelayed(new RetryTask(DelayedCallback.this), 100);
        }
    }
}
