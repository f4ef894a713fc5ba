/*
 * Keeps one update item's type, refresh interval, version and enabled flag, and hands storage of
 * fetched data to an UpdateFileWriter on a posted task, which calls the listener when done. Items
 * start at version "0" and enabled, and disable has no counterpart here to turn them back on.
 */
package com.telbenex.business.sdk.data_manage.update;

import com.telbenex.business.sdk.utils.DelayedTaskPoster;

public abstract class BaseUpdateItem implements UpdateItem {

	/**
	 * Package-visible so UpdateFileWriter can read the type and listener directly when it builds
	 * the file path and reports completion.
	 */
	int type;
	UpdateCallback listener;
	private boolean enabled;
	private long interval;
	
	/**
	 * @param listener notified once the data passed to saveAsync() has been stored
	 */
	public BaseUpdateItem(int type, UpdateCallback listener, long updateInterval) {
		this.type = type;
		this.listener = listener;
		this.interval = updateInterval;
		this.version = "0";
		this.enabled = true;
	}
	
	@Override
	public final void reset() {}
	
	@Override
	public final void saveAsync(String version, String data) {
		// The write runs on DelayedTaskPoster queue 2, not on the caller's thread, so the listener
		// fires later from that task.
		DelayedTaskPoster.post(2, new UpdateFileWriter(this, version, data));
	}
	
	@Override
	public final int getType() {
		return type;
	}

	private String version;
	@Override
	public final String getVersion() {
		return version;
	}

	@Override
	public final void setVersion(String version) {
		this.version = version;
	}

	@Override
	public final long getInterval() {
		return this.interval;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final void disable() {
		this.enabled = false;
	}
	
	
}
