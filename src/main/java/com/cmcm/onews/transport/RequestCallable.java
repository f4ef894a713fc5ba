/*
 * Template for request work: call runs execute, turns an IOException into HttpRequestException,
 * and runs cleanup afterwards whether execute returns or throws.
 */
package com.cmcm.onews.transport;

import java.io.IOException;
import java.util.concurrent.Callable;

public abstract class RequestCallable<V> implements Callable<V> {
	protected RequestCallable() {
	}

	@Override
	public V call() throws HttpRequest.HttpRequestException {
		// Records whether execute failed, so that a cleanup IOException cannot replace the
		// original exception.
		boolean thrown = false;
		try {
			return execute();
		} catch (final HttpRequest.HttpRequestException e) {
			thrown = true;
			throw e;
		} catch (final IOException e) {
			thrown = true;
			throw new HttpRequest.HttpRequestException(e);
		} finally {
			// a cleanup failure is reported unless a request exception is already on its way
			try {
				cleanup();
			} catch (final IOException e) {
				if (!thrown) {
					throw new HttpRequest.HttpRequestException(e);
				}
			}
		}
	}

	protected abstract V execute() throws IOException;

	protected abstract void cleanup() throws IOException;
	
}
