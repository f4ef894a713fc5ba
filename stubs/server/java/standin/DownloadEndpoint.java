package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the download server (dl.example) that serves theme archives and theme preview
 * images. PUT /PATH with a body stores that file; GET /PATH answers its bytes, 404 for a path with
 * no file.
 */
public final class DownloadEndpoint implements HttpHandler {

    private final Map<String, byte[]> files = new HashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if ("PUT".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                put(path, in.readAllBytes());
            }
            StandInServer.send(exchange, 200, "stored " + path);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(path);
            }
            if (bytes == null) {
                StandInServer.send(exchange, 404, "no file " + path);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } else {
            StandInServer.send(exchange, 405, "PUT or GET");
        }
    }

    /** Stores the file served at path, such as "/themes/30101001.zip". */
    public synchronized void put(String path, byte[] bytes) {
        files.put(path, bytes);
    }
}
