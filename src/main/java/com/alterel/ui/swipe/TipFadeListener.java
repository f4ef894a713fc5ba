/*
 * After the tip's fade-out ends, hides the tip and resets its alpha to 1 so it appears opaque when
 * shown again. It then records the close time in epoch milliseconds under a preference key.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alterel.swipe.FlowPreferences;

final class TipFadeListener extends AnimatorListenerAdapter {
	final TipTextView tipView;

	TipFadeListener(TipTextView tipView) {
		this.tipView = tipView;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		tipView.setVisibility(View.GONE);
		tipView.setAlpha(1f);
		FlowPreferences.getInstance(tipView.getContext()).putLong("swipe_search_tip_close_time_key",
				Long.valueOf(System.currentTimeMillis()));
	}
}
