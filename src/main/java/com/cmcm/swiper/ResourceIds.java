/*
 * Two compile-time int constants; javac inlines them into each class that reads them.
 */
package com.cmcm.swiper;

public final class ResourceIds {

	public static final int preferences = 2131034113;
	public static final int serviceconfig = 2131034114;
};
