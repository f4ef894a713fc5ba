/*
 * Pairs an HttpClient with the listener for a request's outcome, plus flags UpdateRequestTask
 * reads to choose posted or direct delivery and whether to ask for gzip. Both dispatch methods do
 * nothing when the listener is null.
 */
package com.telbenex.business.sdk.data_manage.update;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

public final class HttpCallbackDispatcher {
	HttpClient client;
	private HttpResponseListener listener;
	boolean async;
	boolean acceptGzip;
	
	public HttpCallbackDispatcher(HttpClient client, HttpResponseListener listener) {
		this.async = true;
		this.acceptGzip = false;
		this.client = client;
		this.listener = listener;
	}
	
	final void dispatchResponse(HttpResponse response) {
		if (null != listener) {
			listener.onResponse(response);
		}
	}
	
	final void dispatchFailure() {
		if (null != listener) {
			listener.onFailure();
		}
	}
}
