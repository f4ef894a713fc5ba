package com.alterel.bitloader.task;

/**
 * Lets a queued image task learn that its result is no longer wanted.
 */
public interface TaskCancelGuard {
	boolean shouldCancel();
}
