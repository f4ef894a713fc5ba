/*
 * Runnable that opens SocialMaskGuideActivity from the stored context and passes showMoreInfo as
 * the is_show_moreinfo extra; this constructor always sets it to false.
 */
package com.drarivik.notificationlib.notificationhelper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

final class GuideLaunchTask implements Runnable {
	final Context context;
	final boolean showMoreInfo;

	GuideLaunchTask(Context context) {
		this.context = context;
		this.showMoreInfo = false;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(context, SocialMaskGuideActivity.class);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK; without it Android throws.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("is_show_moreinfo", showMoreInfo);
		context.startActivity(intent);
	}
}
