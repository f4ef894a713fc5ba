/*
 * Base size in dp that ViewStyle uses as its default width and height.
 */
package com.cmcm.iswipe.widget;

final class Dimens {
	static int baseDp = 24;
	
	Dimens() {
	}
}
