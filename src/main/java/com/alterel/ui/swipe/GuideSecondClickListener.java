/*
 * Second click listener bound to a SwipeGuideView; onClick takes no action.
 */
package com.alterel.ui.swipe;

import android.view.View;

final class GuideSecondClickListener implements View.OnClickListener {
	final SwipeGuideView guideView;

	GuideSecondClickListener(SwipeGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
    public final void onClick(View v) {
    }
}
