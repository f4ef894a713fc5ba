/*
 * Handles the positive button of the dialog that AccTransparentActivity builds. It records that
 * the user chose to open the guide, then starts the guide through the AccGuideLauncher singleton,
 * using the activity as context.
 */
package com.alterel.boost.acc.guide;

import android.content.DialogInterface;

final class AccOpenClickListener implements DialogInterface.OnClickListener {
	final AccTransparentActivity activity;
    AccOpenClickListener(AccTransparentActivity activity) {
        this.activity = activity;
    }
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dialogShown = true;
		AccGuideLauncher launcher = AccGuideLauncher
				.getInstance(
						activity);
		launcher.start(
				activity);
	}
}
