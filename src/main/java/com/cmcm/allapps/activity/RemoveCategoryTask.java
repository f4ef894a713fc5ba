/*
 * Runnable the activity posts 300 ms after a group becomes empty; it removes that group from the
 * adapter and refreshes the pager.
 */
package com.cmcm.allapps.activity;

import com.cmcm.iswipe.category.Category;

final class RemoveCategoryTask implements Runnable {
	final Category category;
	final AppCategoryShortcutActivity activity;

	RemoveCategoryTask(AppCategoryShortcutActivity outerThis, Category category) {
		this.activity = outerThis;
		this.category = category;
	}

	@Override
	public final void run() {
		// If the group is already gone, nothing is removed but the pager is still notified.
		this.activity.categoryAdapter.groups.remove(this.category);
		this.activity.categoryAdapter.notifyDataSetChanged();
	}
}
