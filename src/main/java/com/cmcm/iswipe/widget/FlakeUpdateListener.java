/*
 * Frame update that moves the first numFlakes flakes down by elapsed time and turns them by their
 * spin, then redraws. Any flake past the bottom wraps to one height above the top.
 */
package com.cmcm.iswipe.widget;

import android.animation.ValueAnimator;

final class FlakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final FlakeView view;
	
	FlakeUpdateListener(FlakeView flakeView) {
		view = flakeView;
	}

	public final void onAnimationUpdate(ValueAnimator animator) {
		long now = System.currentTimeMillis();
		float seconds = (float) (now - view.startTime) / 1000F;
		// Each step uses only the time since the last frame, so 16 ms at 100 px/s moves 1.6 px.
		view.startTime = now;
		for (int i = 0; i < view.numFlakes; i++) {
			Flake flake = view.flakes.get(i);
			flake.y = flake.y + flake.fallSpeed * seconds;
			if (flake.y > view.getHeight())
				flake.y = 0 - flake.height;
			flake.rotation = flake.rotation + flake.spin * seconds;
		}

		view.invalidate();
	}
}
