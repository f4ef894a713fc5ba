/*
 * Callback for the outcome of one HTTP request: a failure or a response.
 */
package com.telbenex.business.sdk.data_manage.update;

import org.apache.http.HttpResponse;

public interface HttpResponseListener {
	
	public void onFailure();
    
    public void onResponse(HttpResponse response);
}
