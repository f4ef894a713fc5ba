package com.telbenex.business.sdk.data_manage.update;

public interface UpdateResultCallback {
	/**
	 * Invoked when an update request has finished or failed.
	 * @param success whether a response was received and fully parsed
	 * @param result the parsed result; may be null when success is false
	 */
	void onResult(boolean success, UpdateResult result);
}
