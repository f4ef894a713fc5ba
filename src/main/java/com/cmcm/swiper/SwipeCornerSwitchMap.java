/*
 * Gives REDDOT, CHRISTMAS_CAMERA and PALM_REJECTION_REMINID the case numbers 1, 2 and 3 by enum
 * ordinal; other constants keep 0.
 */
package com.cmcm.swiper;

final class SwipeCornerSwitchMap {

	static final int[] caseOfCornerType = new int[SwipeCorner.SWIPE_CORNER_TYPE.values().length];

	static {
		// A constant absent at run time is skipped, leaving its slot at 0.
		try {
			caseOfCornerType[SwipeCorner.SWIPE_CORNER_TYPE.REDDOT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseOfCornerType[SwipeCorner.SWIPE_CORNER_TYPE.CHRISTMAS_CAMERA.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseOfCornerType[SwipeCorner.SWIPE_CORNER_TYPE.PALM_REJECTION_REMINID.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
