package com.cmcm.onews.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * Opens connections for requests. Implementations must return a non-null connection. DEFAULT is
 * one shared instance.
 */
public interface ConnectionFactory {

	/**
	 * Default connection factory using
	 * {@link URL#openConnection()}
	 */
	public static final ConnectionFactory DEFAULT = new DefaultConnectionFactory();

	/**
	 * Open connection to given URL
	 *
	 * @return non-null connection
	 */
	HttpURLConnection open(URL url) throws IOException;

	/**
	 * Open connection to given URL using given proxy
	 *
	 * @return non-null connection
	 */
	HttpURLConnection openWithProxy(URL url, Proxy proxy) throws IOException;

}
