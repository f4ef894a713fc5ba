package com.telbenex.business.sdk.data_manage.update;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * One HTTP client for the update requests. It follows the JVM's proxy settings (http.proxyHost,
 * http.proxyPort) and speaks plain http only, as the config server is addressed: the platform's
 * own org.apache.http.conn.ssl classes stand in the way of HttpClient's TLS socket factory.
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
			client = HttpClientBuilder.create().useSystemProperties()
					.setConnectionManager(new PoolingHttpClientConnectionManager(
							RegistryBuilder.<ConnectionSocketFactory>create()
									.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
					.build();
		}
		return client;
	}
}
