package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud-config server (com.drarivik.cloudconfig), holding config per product.
 * PUT /config?product=P&func=F&key=K[&lang=L] with a JSON object as body sets that section (for
 * one language, or all when lang is absent) and raises the product's version.
 * GET /config?product=P&lang=L&version=V answers {"version":N,"items":[{"func":F,"key":K,
 * "data":{...}},...]} with the sections for that language (a section for the language wins over
 * one for all); 304 when N is not above V, 404 for a product with no config.
 */
public final class CloudConfigEndpoint implements HttpHandler {

    private static final class Section {
        final int func;
        final String key;
        final String lang;
        final String data;

        Section(int func, String key, String lang, String data) {
            this.func = func;
            this.key = key;
            this.lang = lang;
            this.data = data;
        }
    }

    private final Map<String, List<Section>> products = new HashMap<>();
    private final Map<String, Integer> versions = new HashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReportEndpoint.parse(exchange.getRequestURI().getRawQuery());
        String product = query.get("product");
        if (product == null || product.isEmpty()) {
            StandInServer.send(exchange, 400, "no product");
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (!body.startsWith("{") || query.get("key") == null) {
                StandInServer.send(exchange, 400, "a section needs a key and a JSON object");
                return;
            }
            int version = put(product, Integer.parseInt(query.getOrDefault("func", "0")), query.get("key"),
                    query.get("lang"), body);
            StandInServer.send(exchange, 200, "version " + version);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            String answer;
            synchronized (this) {
                Integer version = versions.get(product);
                if (version == null) {
                    StandInServer.send(exchange, 404, "no config for " + product);
                    return;
                }
                if (version <= Integer.parseInt(query.getOrDefault("version", "0"))) {
                    exchange.sendResponseHeaders(304, -1);
                    return;
                }
                answer = answer(product, version, query.getOrDefault("lang", ""));
            }
            StandInServer.sendJson(exchange, answer);
        } else {
            StandInServer.send(exchange, 405, "PUT or GET");
        }
    }

    private static final AtomicInteger LAST_VERSION = new AtomicInteger();

    /** Sets one section of a product's config (lang null: every language); returns the new version. */
    public synchronized int put(String product, int func, String key, String lang, String json) {
        List<Section> sections = products.computeIfAbsent(product, p -> new ArrayList<>());
        sections.removeIf(s -> s.func == func && s.key.equals(key) && String.valueOf(s.lang).equals(String.valueOf(lang)));
        sections.add(new Section(func, key, lang, json));
        // Versions only grow, across restarts of the server too, as the app's stored copy expects.
        int version = LAST_VERSION.incrementAndGet();
        versions.put(product, version);
        return version;
    }

    private String answer(String product, int version, String lang) {
        String language = lang.split("[_-]")[0];
        StringBuilder items = new StringBuilder();
        for (Section s : products.get(product)) {
            boolean forLang = s.lang != null && s.lang.equalsIgnoreCase(language);
            boolean shadowed = false;
            if (s.lang == null) {
                for (Section other : products.get(product)) {
                    shadowed |= other.func == s.func && other.key.equals(s.key) && other.lang != null
                            && other.lang.equalsIgnoreCase(language);
                }
            }
            if (forLang || (s.lang == null && !shadowed)) {
                items.append(items.length() == 0 ? "" : ",").append("{\"func\":").append(s.func)
                        .append(",\"key\":\"").append(s.key.replace("\\", "\\\\").replace("\"", "\\\""))
                        .append("\",\"data\":").append(s.data).append('}');
            }
        }
        return "{\"version\":" + version + ",\"items\":[" + items + "]}";
    }
}
