package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the search suggestion server of the search panel (www.google.com/complete/search,
 * asked over http). GET ?q=PREFIX answers ["PREFIX", [words]]: the words it holds that start with
 * the prefix, ignoring case, at most ten, in the order they were added.
 */
public final class SuggestionEndpoint implements HttpHandler {

    private final List<String> words = new ArrayList<String>();
    private final List<String> asked = new ArrayList<String>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String prefix = param(exchange.getRequestURI().getRawQuery(), "q");
        JSONArray found = new JSONArray();
        synchronized (this) {
            asked.add(prefix);
            String lower = prefix.toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (found.length() < 10 && word.toLowerCase(Locale.ROOT).startsWith(lower)) {
                    found.put(word);
                }
            }
        }
        byte[] bytes = new JSONArray().put(prefix).put(found).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    static String param(String query, String name) throws UnsupportedEncodingException {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    public synchronized void addWords(String... added) {
        for (String word : added) {
            words.add(word);
        }
    }

    /** The prefixes asked for, in order. */
    public synchronized List<String> asked() {
        return new ArrayList<String>(asked);
    }
}
