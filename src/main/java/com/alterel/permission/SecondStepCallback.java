/*
 * Handles the notification access result inside the chain. A denial reports code 13 and ends with
 * false. A grant moves on to the power-list request, whose result ThirdStepCallback handles.
 */
package com.alterel.permission;

import com.alterel.swipe.SwipeHelper;

final class SecondStepCallback implements PermissionCallback {
    final RetryTask parent;

    SecondStepCallback(RetryTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean granted) {
        if (this.parent.parent.parent.contextRef.get() != null) {
            if (!granted) {
                SwipeHelper.getInstance().swipeApi.reportPermissionResult(this.parent.parent.parent.flagsA, this.parent.parent.parent.flagsB,
                        this.parent.parent.parent.flagsC, this.parent.parent.parent.flagsD,
                        this.parent.parent.parent.flagsE, this.parent.parent.parent.flagsF,
                        this.parent.parent.parent.flagsG, this.parent.parent.parent.flagsH,
                        13);
                this.parent.parent.parent.next.onResult(false);
                return;
            }
            ThirdStepCallback next = new ThirdStepCallback(SecondStepCallback.this);
            // The request id and Context come from the ChainedCallback three parents up, the same
            // values the first step used.
            PermissionUtils.requestAccessibilityAccess(this.parent.parent.parent.contextRef.get(), this.parent.parent.parent.requestId, next);
        }
    }
}
