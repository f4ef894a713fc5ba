/*
 * Null-tolerant string checks. isBlank treats whitespace-only text as blank, isEmpty only zero
 * length, and the last method maps null to an empty string.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.util;

public final class StringHelper {
	public static boolean isBlank(String text) {
		// For example, "  " is blank here but not empty under isEmpty.
		return text == null || text.trim().length() == 0;
	}

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static String toSafeString(Object object) {
		if (object == null) {
			return "";
		}

		if (object instanceof String) {
			return (String)object;
		}

		return object.toString();
	}
}
