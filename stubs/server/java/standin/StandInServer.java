package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside servers the app talks to (report, cloud config, news, business SDK …).
 * It is test and tool code: it is built with the tests, never into the app.
 *
 * The app reaches it as its HTTP proxy: a JVM started with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT sends every http:// request here (HttpURLConnection and Volley's HurlStack
 * read these properties), whatever host the URL names, so no request leaves this machine. A request
 * is dispatched by its host and path. https:// goes to the same port through https.proxyHost/Port
 * (StandInRule sets both); the server closes the tunnel request (CONNECT) unanswered, so https reads
 * fail as they do offline and none leaves the machine. Data an endpoint hands out names http URLs.
 *
 * Start it: `mvn -q test-compile exec:java` (port 8089, or -Dexec.args=PORT). In a test: the JUnit
 * rule {@link StandInRule}.
 *
 * Add an endpoint: write one HttpHandler class in this folder (package standin) that does the real
 * work on the data it is given or holds, and add one line to {@link #registerAll()}:
 *     register("host.example", "/path", new MyEndpoint());
 * The longest registered path that prefixes the request's path wins; tests reach the handler's
 * data through {@link #endpoint(Class)}.
 */
public final class StandInServer {

    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    private void registerAll() {
        register("reports.example", "/", new ReportEndpoint());
        register("cloudconfig.example", "/", new CloudConfigEndpoint());
        register("config.example", "/post", new SdkConfigEndpoint());
        register("static.games.example", "/json/card.json", new GamesCardEndpoint());
        register("www.google.com", "/complete/search", new SuggestionEndpoint());
        register("trending.example", "/word", new TrendingEndpoint());
        register("dl.example", "/", new DownloadEndpoint());
        register("news-overseas.example", "/news", new NewsEndpoint());
        register("news-overseas.example", "/news/report", new NewsReportEndpoint());
        register("powercloud.example", "/rules", new PowerCloudEndpoint());
    }

    public void register(String host, String pathPrefix, HttpHandler handler) {
        routes.add(new Route(host, pathPrefix, handler));
    }

    /** Starts a server on the loopback address; port 0 picks a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.registerAll();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::dispatch);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The registered handler of that class, for a test to read or seed its data. */
    public <T extends HttpHandler> T endpoint(Class<T> type) {
        for (Route route : routes) {
            if (type.isInstance(route.handler)) {
                return type.cast(route.handler);
            }
        }
        throw new IllegalArgumentException("no endpoint " + type.getName());
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            // A proxy request names its host in the request line; a direct one in the Host header.
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            }
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            Route best = null;
            for (Route route : routes) {
                if (route.host.equalsIgnoreCase(host) && path.startsWith(route.pathPrefix)
                        && (best == null || route.pathPrefix.length() > best.pathPrefix.length())) {
                    best = route;
                }
            }
            if (best == null) {
                send(exchange, 404, "no stand-in endpoint for " + host + path);
            } else {
                best.handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** Sends a text answer; for endpoints to share. */
    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Sends a JSON answer with status 200; for endpoints to share. */
    static void sendJson(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer server = start(port);
        System.out.println("stand-in server on 127.0.0.1:" + server.port()
                + "; start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
        try {
            // Its threads are daemons: this one keeps the program up until it is stopped.
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    private static final class Route {
        final String host;
        final String pathPrefix;
        final HttpHandler handler;

        Route(String host, String pathPrefix, HttpHandler handler) {
            this.host = host;
            this.pathPrefix = pathPrefix;
            this.handler = handler;
        }
    }
}
