/*
 * Last link when the notification step ran. Like FinalStepCallback, it reports 21 on a grant or 14
 * on a denial and forwards the result, but it reaches ChainedCallback one level deeper, through
 * SecondStepCallback, RetryTask and DelayedCallback.
 */
package com.alterel.permission;

import com.alterel.swipe.SwipeHelper;

final class ThirdStepCallback implements PermissionCallback {
    final SecondStepCallback parent;

    ThirdStepCallback(SecondStepCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean granted) {
        if (this.parent.parent.parent.parent.contextRef.get() != null) {
            if (granted) {
                SwipeHelper.getInstance().swipeApi.reportPermissionResult(this.parent.parent.parent.parent.flagsA, this.parent.parent.parent.parent.flagsB,
                        this.parent.parent.parent.parent.flagsC, this.parent.parent.parent.parent.flagsD,
                        this.parent.parent.parent.parent.flagsE, this.parent.parent.parent.parent.flagsF,
                        this.parent.parent.parent.parent.flagsG, this.parent.parent.parent.parent.flagsH,
                        21);
            } else {
                SwipeHelper.getInstance().swipeApi.reportPermissionResult(this.parent.parent.parent.parent.flagsA, this.parent.parent.parent.parent.flagsB,
                        this.parent.parent.parent.parent.flagsC, this.parent.parent.parent.parent.flagsD,
                        this.parent.parent.parent.parent.flagsE, this.parent.parent.parent.parent.flagsF,
                        this.parent.parent.parent.parent.flagsG, this.parent.parent.parent.parent.flagsH,
                        14);
            }
            // Forwards the result after either report, ending the chain for the caller.
            this.parent.parent.parent.parent.next.onResult(granted);
        }
    }
}
