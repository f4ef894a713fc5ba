/*
 * Pairs an AsyncTaskEx with the values posted to MainThreadHandler for it.
 */
package com.cmcm.allapps.task;

final class TaskMessage<Data> {
	final Data[] data;
	final AsyncTaskEx task;

	TaskMessage(AsyncTaskEx task, Data... data) {
		this.task = task;
		this.data = data;
	}
}
