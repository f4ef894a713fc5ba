package com.cmcm.iswipe.provider;

public final class ProviderConfig {

	/**
	 * Appended to provider authorities; this build always returns "_cn".
	 */
	public static String getSuffix() {
		return "_cn";
	}
	private static String scheme="http://";
	private static String host="reports.example";

	/**
	 * The report server, such as "http://reports.example"; com.cm.kinfoc posts reports there.
	 */
	public static String getReportServer() {
		return scheme + host;
	}
}
