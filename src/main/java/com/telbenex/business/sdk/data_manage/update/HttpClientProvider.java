package com.telbenex.business.sdk.data_manage.update;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * One HTTP client for the update requests. It follows the JVM's proxy settings (http.proxyHost,
 * http.proxyPort).
 */
public final class HttpClientProvider {
	private static HttpClientProvider instance;
	private HttpClient client;

	public static synchronized HttpClientProvider getInstance() {
		if (instance == null) {
			instance = new HttpClientProvider();
		}
		return instance;
	}

	public synchronized HttpClient getClient() {
		if (client == null) {
			client = HttpClientBuilder.create().useSystemProperties().build();
		}
		return client;
	}
}
