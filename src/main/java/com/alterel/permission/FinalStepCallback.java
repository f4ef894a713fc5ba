/*
 * Last link when RetryTask skipped the notification step. It reports the ChainedCallback flags
 * with code 21 on a grant or 14 on a denial, then forwards the same result to the caller's
 * callback. ChainedCallback is reached through RetryTask and DelayedCallback
 * (parent.parent.parent).
 */
package com.alterel.permission;

import com.alterel.swipe.SwipeHelper;

final class FinalStepCallback implements PermissionCallback {
    final RetryTask parent;

    FinalStepCallback(RetryTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean granted) {
        if (this.parent.parent.parent.contextRef.get() != null) {
            if (granted) {
                SwipeHelper.getInstance().swipeApi.reportPermissionResult(this.parent.parent.parent.flagsA, this.parent.parent.parent.flagsB,
                        this.parent.parent.parent.flagsC, this.parent.parent.parent.flagsD,
                        this.parent.parent.parent.flagsE, this.parent.parent.parent.flagsF,
                        this.parent.parent.parent.flagsG, this.parent.parent.parent.flagsH,
                        21);
            } else {
                SwipeHelper.getInstance().swipeApi.reportPermissionResult(this.parent.parent.parent.flagsA, this.parent.parent.parent.flagsB,
                        this.parent.parent.parent.flagsC, this.parent.parent.parent.flagsD,
                        this.parent.parent.parent.flagsE, this.parent.parent.parent.flagsF,
                        this.parent.parent.parent.flagsG, this.parent.parent.parent.flagsH,
                        14);
            }
            // Runs after either report, so while the Context is held the caller receives the
            // outcome.
            this.parent.parent.parent.next.onResult(granted);
        }
    }
}
