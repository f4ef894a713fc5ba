/*
 * Comparator for sorting app groups by raw char value, so upper case sorts before lower case.
 */
package com.cmcm.iswipe.widget;

import com.cmcm.iswipe.category.AppGroup;

import java.util.Comparator;

final class AppNameComparator implements Comparator {
	final AddAppWindowView view;
	
	AppNameComparator(AddAppWindowView windowView) {
		view = windowView;
	}

	// orders groups by the first character of their title
	public final int compare(Object first, Object second) {
		AppGroup left = (AppGroup) first;
		AppGroup right = (AppGroup) second;
		// Subtracting chars gives, for example, 'B' - 'A' = 1 and cannot overflow. An empty title
		// throws StringIndexOutOfBoundsException.
		return left.title.charAt(0) - right.title.charAt(0);
	}
}
