/*
 * Copies an input stream into an output stream in chunks of the request's bufferSize until read
 * returns -1, then returns the request. The superclass closes the given Closeable afterwards,
 * quietly when ignoreCloseExceptions is true.
 */
package com.cmcm.onews.transport;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class StreamCopyTask extends CloseableTask<HttpRequest> {

	final HttpRequest request;
	final InputStream input;
	final OutputStream output;

	StreamCopyTask(final HttpRequest request, final Closeable closeable, final boolean ignoreCloseExceptions,
			final InputStream input, final OutputStream output) {
		super(closeable, ignoreCloseExceptions);
		this.request = request;
		this.input = input;
		this.output = output;
	}

	@Override
	public final HttpRequest execute() throws IOException {
		byte[] buffer = new byte[this.request.bufferSize];
		int size = 0;
		while ((size = input.read(buffer)) != -1) {
			output.write(buffer, 0, size);
		}
		return request;
	}

}
