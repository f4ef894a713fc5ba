package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Stand-in for the business SDK's config server (com.telbenex.business.sdk.data_manage).
 * POST /post is a multipart form: protocver, ran, sig (MD5 hex of ran and the SDK's salt), flag,
 * and data, a JSON object naming the module and the version the app holds (modulever). The
 * answer is {"status":0,"ver":V,"flag":1,"data":D} when this server holds a newer version V of
 * that module, {"status":0,"flag":0} ("no update") otherwise; a wrong signature gets 403.
 * Modules are set with {@link #put}; every accepted request's data is kept for {@link #requests}.
 */
public final class SdkConfigEndpoint implements HttpHandler {

    private static final String SALT = "<sig-salt>";

    private final Map<String, String[]> modules = new HashMap<>();
    private final List<JSONObject> requests = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "POST");
            return;
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(
                String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        if (!boundary.find()) {
            StandInServer.send(exchange, 400, "not a multipart form");
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> form = parseForm(body, boundary.group(1));
        if (!sign(form.get("ran") + SALT).equals(form.get("sig"))) {
            StandInServer.send(exchange, 403, "bad signature");
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject data = new JSONObject(form.get("data"));
            String[] held;
            synchronized (this) {
                requests.add(data);
                held = modules.get(data.optString("module"));
            }
            answer.put("status", 0);
            if (held != null && Integer.parseInt(held[0]) > data.optInt("modulever", 0)) {
                answer.put("ver", held[0]).put("flag", 1).put("data", held[1]);
            } else {
                answer.put("flag", 0);
            }
        } catch (RuntimeException | org.json.JSONException e) {
            StandInServer.send(exchange, 400, "bad data: " + e);
            return;
        }
        StandInServer.sendJson(exchange, answer.toString());
    }

    /** Holds version (a whole number) and data of a module, e.g. "searchengine". */
    public synchronized void put(String module, int version, String data) {
        modules.put(module, new String[] {String.valueOf(version), data});
    }

    /** The data objects of the requests answered so far. */
    public synchronized List<JSONObject> requests() {
        return new ArrayList<>(requests);
    }

    private static Map<String, String> parseForm(String body, String boundary) {
        Map<String, String> form = new LinkedHashMap<>();
        Pattern part = Pattern.compile("name=\"([^\"]*)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--"
                + Pattern.quote(boundary), Pattern.DOTALL);
        Matcher m = part.matcher(body);
        while (m.find()) {
            form.put(m.group(1), m.group(2));
        }
        return form;
    }

    static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
