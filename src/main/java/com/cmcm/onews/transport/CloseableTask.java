/*
 * Request step that releases a Closeable once it runs: cleanup flushes it when it is Flushable,
 * closing quietly and rethrowing if the flush fails, then closes it. closeAfterError true swallows
 * close exceptions, while false lets them reach RequestCallable.call.
 */
package com.cmcm.onews.transport;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public abstract class CloseableTask<V> extends RequestCallable<V> {

	private final Closeable closeable;
	private final boolean closeAfterError;

	protected CloseableTask(final Closeable closeable, final boolean closeAfterError) {
		this.closeable = closeable;
		this.closeAfterError = closeAfterError;
	}

	@Override
	protected final void cleanup() throws IOException {
		if (closeable instanceof Flushable) {
			try {
				((Flushable) closeable).flush();
			} catch (final IOException e) {
				try {
					closeable.close();
				} catch (final IOException ignore) {
					// Ignored
				}
				throw e;
			}
		}
		if (this.closeAfterError) {
			try {
				closeable.close();
			} catch (final IOException ignore) {
          // Ignored
        }
		} else {
			closeable.close();
		}
	}

}
