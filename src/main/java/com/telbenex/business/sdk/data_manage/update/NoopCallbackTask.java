/*
 * Runnable that holds a dispatcher but does nothing when run, so posting it calls no listener
 * method.
 */
package com.telbenex.business.sdk.data_manage.update;

final class NoopCallbackTask implements Runnable {
	final HttpCallbackDispatcher dispatcher;
	final Object token;
	NoopCallbackTask(HttpCallbackDispatcher dispatcher) {
		this.dispatcher = dispatcher;
		this.token = null;
	}

	@Override
	public void run() {
		
	}
	
}
