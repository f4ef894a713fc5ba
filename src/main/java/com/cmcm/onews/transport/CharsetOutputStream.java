/*
 * Buffered byte stream whose writeText encodes a string with the stored CharsetEncoder and writes
 * the encoded bytes.
 */
package com.cmcm.onews.transport;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;

/**
 * Charset-specific output stream
 */
public final class CharsetOutputStream extends BufferedOutputStream {
	private CharsetEncoder encoder;

	/**
	 * Write the string to the stream
	 * 
	 * @return this stream
	 */
	public final CharsetOutputStream writeText(final String value) throws IOException {
		ByteBuffer bytes = encoder.encode(CharBuffer.wrap(value));
		// Only bytes up to limit are written, since the buffer's backing array can be longer than
		// the encoded text.
		super.write(bytes.array(), 0, bytes.limit());
		return this;
	}

	protected CharsetOutputStream() {
		super(null);
	}
}
