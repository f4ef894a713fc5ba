/*
 * Runnable that tells the dispatcher's listener a request failed; dispatchFailure takes no
 * arguments, so only the fact of failure reaches the listener.
 */
package com.telbenex.business.sdk.data_manage.update;

final class FailureDeliverTask implements Runnable {
	final HttpCallbackDispatcher dispatcher;
	final Object token;
	final Exception exception;
	
	FailureDeliverTask(HttpCallbackDispatcher dispatcher, Exception e) {
		this.dispatcher = dispatcher;
		this.token = null;
		this.exception = e;
	}

	@Override
	public void run() {
		dispatcher.dispatchFailure();
	}
	
}
