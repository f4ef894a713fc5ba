/*
 * Pager listener that only counts scroll-state changes into the activity's pageChanges, leaving
 * out the first change after scrollPending is set.
 */
package com.cmcm.allapps.activity;

import android.support.v4.view.ViewPager;

final class CategoryPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final AppCategoryShortcutActivity activity;

	CategoryPageChangeListener(AppCategoryShortcutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		return;
	}

	@Override
	public void onPageSelected(int position) {
		return;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Every state change counts, not every page. With scrollPending true, the first callback
		// adds nothing; later ones each add 1.
		if (!this.activity.scrollPending) {
			this.activity.pageChanges++;
		}
		this.activity.scrollPending = false;
	}
}
