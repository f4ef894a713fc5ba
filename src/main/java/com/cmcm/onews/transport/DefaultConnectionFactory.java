/*
 * Opens connections with URL.openConnection, directly or through the given proxy, and casts the
 * result to HttpURLConnection, so a non-HTTP URL throws ClassCastException.
 */
package com.cmcm.onews.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

final class DefaultConnectionFactory implements ConnectionFactory {
	@Override
	public final HttpURLConnection open(final URL url) throws IOException {
		return (HttpURLConnection) url.openConnection();
	}

	@Override
	public final HttpURLConnection openWithProxy(final URL url, final Proxy proxy) throws IOException {
		return (HttpURLConnection) url.openConnection(proxy);
	}
}
