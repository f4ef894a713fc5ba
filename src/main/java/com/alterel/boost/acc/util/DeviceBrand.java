/*
 * Identifies the device maker from the ro.product.brand system property and Build.MANUFACTURER.
 * OpenUsageGuideWindow uses it to choose where its guide window appears. Each check reads the
 * property again rather than caching it.
 */
package com.alterel.boost.acc.util;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

public final class DeviceBrand {
	/**
	 * Evaluated once at class load, in lower case.
	 */
	private static final String model = Build.MODEL.toLowerCase();
	private static final String manufacturer = Build.MANUFACTURER
			.toLowerCase();

	private static boolean lgeFlag = false;
	private static boolean htcFlag = false;

	private static int cachedInt = 0x0;
	private static String cachedBrand = null;
	private static boolean cachedSamsung = false;
	private static boolean cachedLge = false;

	private static String getBrand() {
		String brand = "";
		try {
			// SystemProperties is a hidden platform class. If the call throws, brand stays "" and
			// every brand check returns false.
			brand = SystemProperties.get("ro.product.brand", "unknown");
		} catch (Exception e) {
		}
		return brand;
	}

	public static boolean isHtc() {
		String brand = getBrand();
		// HTC matches on a substring, while Samsung and LG need an exact case-insensitive match.
		return !TextUtils.isEmpty(brand) && brand.toLowerCase().contains("htc");
	}

	public static boolean isSamsung() {
		String brand = getBrand();
		return !TextUtils.isEmpty(brand) && "samsung".equalsIgnoreCase(brand);
	}

	public static boolean isLge() {
		String brand = getBrand();
		// LG counts when either the manufacturer or the brand equals "lge".
		return (!TextUtils.isEmpty(manufacturer) && manufacturer
				.equalsIgnoreCase("lge"))
				|| (!TextUtils.isEmpty(brand) && brand
						.equalsIgnoreCase("lge"));
	}
}
