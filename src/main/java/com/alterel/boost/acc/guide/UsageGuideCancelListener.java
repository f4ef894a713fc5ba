/*
 * Cancel button handler for the usage-access dialog; its onClick takes no action.
 */
package com.alterel.boost.acc.guide;

import android.content.DialogInterface;

final class UsageGuideCancelListener implements DialogInterface.OnClickListener {
    final UsageTransparentActivity activity;

    UsageGuideCancelListener(final UsageTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
