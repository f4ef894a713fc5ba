/*
 * Runnable that carries a received HttpResponse and, when run on whatever queue it was posted to,
 * hands it to the dispatcher's listener through dispatchResponse.
 */
package com.telbenex.business.sdk.data_manage.update;

import org.apache.http.HttpResponse;

final class ResponseDeliverTask implements Runnable {
	final HttpResponse response;
	final HttpCallbackDispatcher dispatcher;
	final Object token;
	
	ResponseDeliverTask(HttpCallbackDispatcher dispatcher, HttpResponse response) {
		this.dispatcher = dispatcher;
		this.token = null;
		this.response = response;
	}

	@Override
	public void run() {
		dispatcher.dispatchResponse(response);
	}
	
}
