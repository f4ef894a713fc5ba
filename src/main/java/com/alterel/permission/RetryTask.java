/*
 * Runs on the main thread after DelayedCallback's delay. If notification or float access is not
 * yet granted, it asks for notification access and continues in SecondStepCallback. Otherwise it
 * goes straight to the power-list request, which ends in FinalStepCallback.
 */
package com.alterel.permission;

final class RetryTask implements Runnable {
    final DelayedCallback parent;

    RetryTask(DelayedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!PermissionUtils.isNotificationOrFloatGranted(this.parent.parent.contextRef.get())) {
            PermissionUtils.requestNotificationAccess(this.parent.parent.contextRef.get(), this.parent.parent.requestId, new SecondStepCallback(RetryTask.this));
        } else {
            PermissionUtils.requestAccessibilityAccess(this.parent.parent.contextRef.get(), this.parent.parent.requestId, new FinalStepCallback(RetryTask.this));
        }
    }
}
