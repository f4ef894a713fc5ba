package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the trending words server of the search panel (trending.example/word). A request
 * signed as the SDK signs it (sig = hex MD5 of ran + "SIGN_SALT_PLACEHOLDER") gets
 * {"code":0,"data":[{q,url,hot}]} with the words it holds, hottest first as added; any other gets
 * code 1 and no words.
 */
public final class TrendingEndpoint implements HttpHandler {

    private final JSONArray words = new JSONArray();
    private int served;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReportEndpoint.parse(exchange.getRequestURI().getRawQuery());
        String ran = query.getOrDefault("ran", "");
        String sig = query.getOrDefault("sig", "");
        JSONObject answer = new JSONObject();
        try {
            synchronized (this) {
                boolean signed = SdkConfigEndpoint.sign(ran + "SIGN_SALT_PLACEHOLDER").equals(sig);
                answer.put("code", signed ? 0 : 1).put("data", signed ? words : new JSONArray());
                if (signed) {
                    served++;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        StandInServer.sendJson(exchange, answer.toString());
    }

    /** Adds a trending word with the link a tap on it opens (may be empty) and its hotness. */
    public synchronized void addWord(String word, String url, int hot) throws JSONException {
        words.put(new JSONObject().put("q", word).put("url", url).put("hot", hot));
    }

    /** How many signed requests were answered. */
    public synchronized int served() {
        return served;
    }
}
