/*
 * Runnable that sets up an item's timer on the queue it is posted to, by calling
 * UpdateScheduler.scheduleTimer.
 */
package com.telbenex.business.sdk.data_manage.update;

final class ScheduleTaskRunner implements Runnable {

	final UpdateScheduler scheduler;
	final UpdateItem item;
	ScheduleTaskRunner(UpdateScheduler scheduler, UpdateItem item) {
		this.scheduler = scheduler;
		this.item = item;
	}

	@Override
	public void run() {
		UpdateScheduler.scheduleTimer(scheduler, item);
	}
	
}
