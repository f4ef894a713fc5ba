package com.telbenex.business.sdk.data_manage.update;

public interface UpdateCallback {
	/**
	 * Will be invoked after UpdateItem's saveAsync() has stored the data
	 * @param type UpdateItem's type
	 */
	void onUpdateFinished(int type);
}
