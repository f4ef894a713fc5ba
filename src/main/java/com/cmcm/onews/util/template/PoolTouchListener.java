/*
 * Turns page events from the pool's detail web view into scroll events, posting one only when the
 * shared touchState actually changes, so repeated events of the same kind post just once.
 */
package com.cmcm.onews.util.template;

import com.cmcm.onews.b.EventPoster;
import com.cmcm.onews.ui.PageEventListener;

final class PoolTouchListener implements PageEventListener {

	final WebViewPool pool;

	PoolTouchListener(WebViewPool pool) {
		this.pool = pool;
	}

	@Override
	public final void onPrimary() {
		if (this.pool.STATE_ACTIVE != this.pool.touchState) {
			EventPoster.postScroll(1);
			this.pool.touchState = this.pool.STATE_ACTIVE;
		}
	}

	@Override
	public final void onSecondary() {
		if (this.pool.STATE_UNSET != this.pool.touchState) {
			EventPoster.postScroll(2);
			this.pool.touchState = this.pool.STATE_UNSET;
		}
	}
}
