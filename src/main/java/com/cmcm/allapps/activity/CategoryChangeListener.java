/*
 * PagerCallback that holds the activity; onCreate sets it as the adapter's callback.
 */
package com.cmcm.allapps.activity;

import com.cmcm.iswipe.widget.PagerCallback;

final class CategoryChangeListener implements PagerCallback {
	final AppCategoryShortcutActivity activity;

	CategoryChangeListener(AppCategoryShortcutActivity outerThis) {
		this.activity = outerThis;
	}
}
