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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the power-saving rules server of the cloud-rules SDK (powercloud.example).
 * POST /rules takes a JSON query whose "ps" lists package statuses (p the package key, pn its
 * name, s its state bits, ...) and answers {"s":[rules]}: for each status whose package it holds a
 * rule for, that rule with "m" set to the status's key. Rules are held per package name with
 * {@link #put}, e.g. {"p":1,"t":0} (keep) or {"p":2,"t":0} (clean); every query is kept for
 * {@link #queries}.
 */
public final class PowerCloudEndpoint implements HttpHandler {

    private final Map<String, JSONObject> rules = new HashMap<>();
    private final List<JSONObject> queries = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "POST");
            return;
        }
        JSONObject answer = new JSONObject();
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject query = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray statuses = query.getJSONArray("ps");
            JSONArray found = new JSONArray();
            synchronized (this) {
                queries.add(query);
                for (int i = 0; i < statuses.length(); i++) {
                    JSONObject status = statuses.getJSONObject(i);
                    JSONObject rule = rules.get(status.optString("pn"));
                    if (rule != null) {
                        found.put(new JSONObject(rule.toString()).put("m", status.getString("p")));
                    }
                }
            }
            answer.put("s", found);
        } catch (JSONException e) {
            StandInServer.send(exchange, 400, "bad query: " + e);
            return;
        }
        StandInServer.sendJson(exchange, answer.toString());
    }

    /** Holds the rule the server gives a package. */
    public synchronized void put(String pkgName, JSONObject rule) {
        rules.put(pkgName, rule);
    }

    /** The queries answered so far, one per batch. */
    public synchronized List<JSONObject> queries() {
        return new ArrayList<>(queries);
    }
}
