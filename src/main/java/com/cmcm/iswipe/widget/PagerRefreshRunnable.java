/*
 * Calls notifyDataSetChanged on the pager adapter when run; rebuildGroups posts it after creating
 * the ALL page.
 */
package com.cmcm.iswipe.widget;

final class PagerRefreshRunnable implements Runnable {
    final AppCategoryPagerAdapter adapter;

	PagerRefreshRunnable(AppCategoryPagerAdapter adapter) {
        this.adapter = adapter;

    }

	@Override
	public final void run() {
		adapter.notifyDataSetChanged();
	}
}
