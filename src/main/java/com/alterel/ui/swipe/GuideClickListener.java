/*
 * Click listener bound to a SwipeGuideView whose onClick takes no action.
 */
package com.alterel.ui.swipe;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
	final SwipeGuideView guideView;

	GuideClickListener(SwipeGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
    public final void onClick(View v) {
    }
}
