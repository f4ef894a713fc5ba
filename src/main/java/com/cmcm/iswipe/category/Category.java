/*
 * Groups app widgets and app groups under a category name, with a visibility flag. getCount counts
 * only the widgets, containsWidget scans the widgets for a package name, and getTypeId maps the
 * name to a numeric type.
 */
package com.cmcm.iswipe.category;

import com.cmcm.iswipe.widget.AppCategory;

import java.util.ArrayList;
import java.util.List;

public final class Category {
	public String name;

	public List<AppCategory> widgets = new ArrayList<AppCategory>();

	public List<AppGroup> items = new ArrayList<AppGroup>();

	public boolean visible = true;
	int index = 0;

	public final int getCount() {
		return this.widgets.size();
	}

	public final boolean containsWidget(String pkg) {
		for (AppCategory widget : this.widgets) {
			// The package name must match exactly and in case; a null pkg never matches.
			if (widget.pkgName.equals(pkg)) {
				return true;
			}
		}
		return false;
	}

	public final long getTypeId() {
		// The checks run in this order and the first match wins. A name that matches none of them
		// also gets 0, the same id as the all category.
		if (AppCategory.isAll(this.name))
			return 0L;
		if (AppCategory.isCommunication(this.name))
			return 1L;
		if (AppCategory.isProductivity(this.name))
			return 2L;
		if (AppCategory.isMusicAudio(this.name))
			return 3L;
		if (AppCategory.isHealth(this.name))
			return 4L;
		if (AppCategory.isPhotography(this.name))
			return 5L;
		if (AppCategory.isNews(this.name))
			return 6L;
		if (AppCategory.isEntertainment(this.name))
			return 7L;
		if (AppCategory.isShopping(this.name))
			return 8L;
		if (AppCategory.isGame(this.name))
			return 9L;
		if (AppCategory.isC0(this.name))
			return 10L;

		return 0L;
	}
}
