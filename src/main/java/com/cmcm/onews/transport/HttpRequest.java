/*
 * Builds GET requests from a URL string and reads the response body back as a String. The
 * connection is opened on first use through getConnection, via an HTTP proxy when proxyHost is
 * set. getBody takes the charset from the Content-Type header and passes it to readBody. readBody
 * copies the stream picked by getStream into memory: the input stream for statuses below 400,
 * otherwise the error stream, gunzipped when enabled. Before any status or header read, a pending
 * body writer is closed, which ends a multipart body with its closing boundary.
 */
package com.cmcm.onews.transport;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Sends a single request over a connection opened lazily on first use. Every IOException is
 * rethrown wrapped in HttpRequestException, so callers never see checked exceptions.
 */
public final class HttpRequest {
    /**
     * An IOException of a request, unchecked.
     */
    public static class HttpRequestException extends RuntimeException {
        /**
         * The only constructor takes an IOException, so getCause can narrow its return type
         * without a check.
         */
        public HttpRequestException(final IOException cause) {
            super(cause);
        }

        @Override
        public IOException getCause() {
            return (IOException) super.getCause();
        }
    }

    /**
     * Static, so every request opens its connection through the same factory.
     */
    private static ConnectionFactory connectionFactory = ConnectionFactory.DEFAULT;
    private final String method;
    private final URL url;

    /**
     * Stays null until getConnection first runs; all reads go through getConnection, so each
     * request opens at most one connection.
     */
    private HttpURLConnection connection = null;

    /**
     * Closed and set to null by closeWriter before the status or any header is read.
     */
    private CharsetOutputStream bodyWriter;

    private boolean multipart;

    private String proxyHost;

    private int proxyPort;

    /**
     * When true, IOExceptions thrown while closing the writer are swallowed; the flag is also
     * handed to the stream copy in readBody.
     */
    private boolean ignoreCloseExceptions = true;

    private boolean uncompress = false;

    /**
     * Buffer size, in bytes, of the BufferedInputStream that readBody wraps around the response
     * stream.
     */
    int bufferSize = 8192;

    public static HttpRequest get(final CharSequence url) {
        return new HttpRequest(url, "GET");
    }

    /**
     * A malformed URL surfaces as HttpRequestException, and a null url throws NullPointerException
     * at toString.
     */
    private HttpRequest(final CharSequence url, final String method) {
        try {
            this.url = new URL(url.toString());
        } catch (final MalformedURLException e) {
            throw new HttpRequestException(e);
        }
        this.method = method;
    }

    /**
     * Open a new connection for the request, through the proxy if one is set
     * 
     * @return connection
     */
    private HttpURLConnection openConnection() {
        HttpURLConnection connection;
        try {
            // proxyPort is read only when proxyHost is non-null.
            if (proxyHost != null)
                connection = connectionFactory.openWithProxy(url, new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
            else
                connection = connectionFactory.open(url);
            // setRequestMethod throws ProtocolException, an IOException, for a method the
            // connection rejects; it is wrapped like any other failure.
            connection.setRequestMethod(method);
        } catch (final IOException e) {
            throw new HttpRequestException(e);
        }
        return connection;
    }

    @Override
    public String toString() {
        // Calling toString opens the connection if it is not open yet.
        return getConnection().getRequestMethod() + " " + getConnection().getURL();
    }

    private HttpURLConnection getConnection() {
        if (connection == null) {
            connection = openConnection();
        }
        return connection;
    }

    public int getResponseCode() {
        try {
            // The writer is closed first so that any request body is complete before
            // getResponseCode sends the request.
            closeWriter();
            return getConnection().getResponseCode();
        } catch (final IOException e) {
            throw new HttpRequestException(e);
        }
    }

    private String readBody(String encoding) {
        // The value is -1 when the header is missing or not a number, so only a positive length
        // presizes the buffer; for example, 2048 gives a 2048-byte initial buffer.
        final int contentLength = getContentLength();

        ByteArrayOutputStream output;
        if (contentLength > 0) {
            output = new ByteArrayOutputStream(contentLength);
        } else {
            output = new ByteArrayOutputStream();
        }

        try {
            final BufferedInputStream input = new BufferedInputStream(getStream(), bufferSize);
            new StreamCopyTask(this, input, ignoreCloseExceptions, input, output).call();
            // A null or empty charset falls back to UTF-8. An unknown name makes toString throw
            // UnsupportedEncodingException, which is wrapped.
            if (encoding == null || encoding.length() <= 0)
                encoding = "UTF-8";
            return output.toString(encoding);
        } catch (final IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public String getBody() {
        String charset = null;
        final String contentType = getHeader("Content-Type");
        if (contentType != null && contentType.length() != 0) {
            // Get the charset
            final int length = contentType.length();
            // Scans each ';'-separated parameter for one named charset. For text/html;
            // charset="utf-8", start is just past the ';', the name before '=' trims to charset,
            // and the value keeps its quotes until the check below.
            final int start = contentType.indexOf(';') + 1;
            // A start of 0 means there is no ';', and a start equal to length means the ';' is the
            // last character; in both cases no charset is parsed.
            if (start != 0 && start != length) {
                int end = contentType.indexOf(';', start);
                if (end == -1) {
                    end = length;
                }
                int next = start;
                while (next < end) {
                    final int separator = contentType.indexOf('=', next);
                    if (separator != -1 && separator < end && "charset".equals(contentType.substring(next, separator).trim())) {
                        charset = contentType.substring(separator + 1, end).trim();
                        final int valueLength = charset.length();
                        if (valueLength != 0) {
                            // Quotes are stripped only when the value is longer than 2 characters,
                            // so a bare "" is kept as it is.
                            if (valueLength > 2 && '"' == charset.charAt(0) && '"' == charset.charAt(valueLength - 1)) {
                                charset = charset.substring(1, valueLength - 1);
                            }
                            break;
                        }
                    }
                    // Parameters without '=', with another name, or with an empty charset value
                    // move the scan on to the next segment.
                    next = end + 1;
                    end = contentType.indexOf(';', next);
                    if (end == -1) {
                        end = length;
                    }
                }
            }
        }
        return readBody(charset);
    }

    private InputStream getStream() {
        InputStream stream;
        // getResponseCode also closes the body writer before the status is read.
        if (getResponseCode() < 400) {
            try {
                stream = getConnection().getInputStream();
            } catch (final IOException e) {
                throw new HttpRequestException(e);
            }
        } else {
            // The error stream can be null. The input stream is then tried, and if that fails with
            // no positive Content-Length, an empty stream stands in, so the body reads as an empty
            // string.
            stream = getConnection().getErrorStream();
            if (stream == null) {
                try {
                    stream = getConnection().getInputStream();
                } catch (final IOException e) {
                    if (getContentLength() > 0)
                        throw new HttpRequestException(e);
                    else
                        stream = new ByteArrayInputStream(new byte[0]);
                }
            }
        }

        // The header must equal gzip exactly, case included, and uncompress must be true.
        if (uncompress && "gzip".equals(getHeader("Content-Encoding"))) {
            try {
                return new GZIPInputStream(stream);
            } catch (final IOException e) {
                throw new HttpRequestException(e);
            }
        } else
            return stream;
    }

    public HttpRequest setDefaultReadTimeout() {
        // 10000 ms, that is 10 seconds. This opens the connection if needed and takes effect only
        // if it is called before the request connects.
        getConnection().setReadTimeout(10000);
        return this;
    }

    public HttpRequest setDefaultConnectTimeout() {
        getConnection().setConnectTimeout(10000);
        return this;
    }

    private String getHeader(final String name) {
        // Closing the writer first means the headers belong to the response to the complete body.
        closeWriterOrThrow();
        return getConnection().getHeaderField(name);
    }

    private int getContentLength() {
        closeWriterOrThrow();
        return getConnection().getHeaderFieldInt("Content-Length", -1);
    }

    private HttpRequest closeWriter() throws IOException {
        if (bodyWriter != null) {
            // Multipart bodies get the closing boundary written before the writer is closed.
            if (multipart) {
                bodyWriter
                        .writeText("\r\n--00content0boundary00--\r\n");
            }
            if (ignoreCloseExceptions) {
                try {
                    bodyWriter.close();
                } catch (final IOException ignored) {

                }
            } else {
                bodyWriter.close();
            }
            // Cleared so that later calls neither close the writer again nor append a second
            // boundary.
            bodyWriter = null;
        }
        return this;
    }

    private HttpRequest closeWriterOrThrow() {
        try {
            return closeWriter();
        } catch (final IOException e) {
            throw new HttpRequestException(e);
        }
    }
}
