/*
 * TimerTask fired by an item's timer; each firing starts one UpdateRequestTask for the item, and
 * the scheduler receives that request's result.
 */
package com.telbenex.business.sdk.data_manage.update;

import com.telbenex.business.sdk.utils.BackgroundExecutor;

import java.util.TimerTask;

final class ScheduledUpdateTask extends TimerTask {

	final UpdateScheduler scheduler;
	final UpdateItem item;
	ScheduledUpdateTask(UpdateScheduler scheduler, UpdateItem item) {
		super();
		this.scheduler = scheduler;
		this.item = item;
	}
	
	@Override
	public void run() {
		UpdateRequestTask requestTask = new UpdateRequestTask(item, scheduler);
		try {
			BackgroundExecutor.execute(requestTask);
		} catch (Exception e) {
			// If the background executor throws, the request runs on a new named thread instead;
			// if that also fails, the error is dropped and this firing makes no request.
			try {
				Thread t = new Thread(requestTask, "_scheduleUpdate");
				t.start();
			} catch (Exception e2) {}
		}
	}
}
