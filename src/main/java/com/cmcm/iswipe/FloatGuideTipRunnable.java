/*
 * Runnable that calls SwipeFloatGuideTipActivity.start with the activity captured at construction,
 * so the call can be posted and run later.
 */
package com.cmcm.iswipe;

import com.cmcm.iswipe.guide.SwipeFloatGuideTipActivity;

final class FloatGuideTipRunnable implements Runnable {
	FloatGuideTipRunnable(AdvanceSettingActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void run() {
		SwipeFloatGuideTipActivity.start(activity);
	}

	final AdvanceSettingActivity activity;
}
