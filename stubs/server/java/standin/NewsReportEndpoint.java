package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the report host of the news SDK (news-overseas.example/news/report), where
 * ReportRequest posts its events. POST /news/report with a form body whose "data" is a JSON array
 * of events (each with its "act": 4 dwell time, 3 completeness, ...): every event is stored with
 * the form's other fields (upack, pid, aid, ...) and "stored N" answered; a body without a "data"
 * array is refused (400). GET /news/report?act=A answers the events stored for that act as a JSON
 * array.
 */
public final class NewsReportEndpoint implements HttpHandler {

    private final List<JSONObject> events = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Map<String, String> form = ReportEndpoint.parse(body);
                String data = form.remove("data");
                if (data == null) {
                    StandInServer.send(exchange, 400, "no data");
                    return;
                }
                JSONArray array = new JSONArray(data);
                synchronized (this) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject event = array.getJSONObject(i);
                        for (Map.Entry<String, String> field : form.entrySet()) {
                            event.put(field.getKey(), field.getValue());
                        }
                        events.add(event);
                    }
                }
                StandInServer.send(exchange, 200, "stored " + array.length());
            } else {
                String act = ReportEndpoint.parse(exchange.getRequestURI().getRawQuery()).get("act");
                JSONArray answer = new JSONArray();
                for (JSONObject event : events(act)) {
                    answer.put(event);
                }
                StandInServer.send(exchange, 200, answer.toString());
            }
        } catch (JSONException e) {
            StandInServer.send(exchange, 400, "bad JSON: " + e.getMessage());
        }
    }

    /** The events stored for an act, or all of them for null, oldest first. */
    public synchronized List<JSONObject> events(String act) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject event : events) {
            if (act == null || act.equals(event.optString("act"))) {
                found.add(event);
            }
        }
        return found;
    }
}
