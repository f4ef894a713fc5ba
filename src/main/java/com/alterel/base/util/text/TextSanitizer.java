/*
 * Strips characters that are not graphic from a string.
 */
package com.alterel.base.util.text;

import android.text.TextUtils;

public final class TextSanitizer {

	private static boolean enabled = true;

	public static String removeNonGraphic(String str) {

		// Null and empty input both return "", never null.
		if (TextUtils.isEmpty(str))
			return "";

		char[] chars = str.toCharArray();
		StringBuilder sb = new StringBuilder();
		for (char c : chars) {
			// Characters such as a space, tab or newline are dropped, so "a\tb c" becomes "abc".
			if (TextUtils.isGraphic(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
