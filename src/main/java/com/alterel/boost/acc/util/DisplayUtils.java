/*
 * Reads screen size from display metrics and the status bar height from the platform's internal
 * dimension resource.
 */
package com.alterel.boost.acc.util;

import android.content.Context;

import java.lang.reflect.Field;

public final class DisplayUtils {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int result = 0;
		try {
			// Looks up the internal R.dimen class by reflection to get the status_bar_height
			// resource id. Any failure is printed and leaves the result at 0, so callers must
			// handle a zero height.
			Class<?> dimensionClass = Class.forName("com.android.internal.R$dimen");
			Object dimensionObject = dimensionClass.newInstance();
			Field field = dimensionClass.getField("status_bar_height");
			String dimension = field.get(dimensionObject).toString();
			int dimensionID = Integer.parseInt(dimension);
			// Converts the dimension resource to whole pixels for the current display density.
			result = context.getResources().getDimensionPixelSize(dimensionID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
