package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;

import java.io.IOException;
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
        String prefix = ReportEndpoint.parse(exchange.getRequestURI().getRawQuery()).getOrDefault("q", "");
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
        StandInServer.sendJson(exchange, new JSONArray().put(prefix).put(found).toString());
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
