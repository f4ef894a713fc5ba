package com.cmcm.iswipe;

import com.cmcm.iswipe.settings.PrefsStore;

final class GuideShowRunnable implements Runnable {


	GuideShowRunnable(SwipeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Choose the next step depending on whether the guide was already shown
		if (!PrefsStore.getInstance(SwipeApplication.getAttachedBaseContext()).getBoolean("cm_swipe_guide_showed", false)) {
            // An absent cm_swipe_guide_showed key reads as false, so the guide opens until the
            // flag is stored as true.
            SwipeMainActivity.openGuide(activity);
        } else {
            SwipeMainActivity.openSettings(activity);
        }
	}

	final SwipeMainActivity activity;

}
