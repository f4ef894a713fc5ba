/*
 * OK button handler for the usage-access dialog: it notifies the activity, then asks the
 * UsageGuideManager singleton to open the usage-access screen and schedule the guide.
 */
package com.alterel.boost.acc.guide;

import android.content.DialogInterface;

final class UsageGuideOkListener implements DialogInterface.OnClickListener {
    final UsageTransparentActivity activity;

    UsageGuideOkListener(final UsageTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.onConfirmClicked();
        UsageGuideManager
                .getInstance(this.activity.getApplicationContext())
                .tryStartGuide(this.activity);
    }
}
