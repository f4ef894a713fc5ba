/*
 * When the usage-access dialog is dismissed and the activity's dialogShown flag is unset, this
 * finishes the activity and broadcasts the action that UsageGuideManager.openUsageSettings
 * registers its result receiver for.
 */
package com.alterel.boost.acc.guide;

import android.content.DialogInterface;
import android.content.Intent;

final class UsageGuideDismissListener implements DialogInterface.OnDismissListener {
    final UsageTransparentActivity activity;

    UsageGuideDismissListener(final UsageTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        if (!this.activity.dialogShown) {
            this.activity.finish();
            this.activity.sendBroadcast(new Intent("action_open_usage_statistics_permission_reveiver"));
        }
    }
}
