package com.telbenex.business.sdk.data_manage.update;

/**
 * The config server's answer to an update request: status STATUS_OK with flag FLAG_UPDATE or
 * FLAG_FORCE_UPDATE brings a newer version and its data for the item of this type; any other
 * flag means no update.
 */
public final class UpdateResult {
	public static final int STATUS_OK = 0;
	public static final int FLAG_UPDATE = 1;
	public static final int FLAG_FORCE_UPDATE = 2;

	public int status;
	public String version;
	public int flag;
	public String data;
	public int type;
}
