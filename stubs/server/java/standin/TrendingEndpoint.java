package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
        String query = exchange.getRequestURI().getRawQuery();
        String ran = SuggestionEndpoint.param(query, "ran");
        String sig = SuggestionEndpoint.param(query, "sig");
        JSONObject answer = new JSONObject();
        try {
            synchronized (this) {
                boolean signed = md5(ran + "SIGN_SALT_PLACEHOLDER").equals(sig);
                answer.put("code", signed ? 0 : 1).put("data", signed ? words : new JSONArray());
                if (signed) {
                    served++;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
