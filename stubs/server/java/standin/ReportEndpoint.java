package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the report server (com.cm.kinfoc uploads). POST /rpt?product=..&ver=.. carries one
 * report a line, each "table=NAME&column=value&..." URL-encoded; every line is stored with the
 * query's fields, answered "stored N". A line without a table refuses the whole batch (400).
 * GET /rpt?table=NAME answers the rows stored for that table, one a line, in the same form.
 */
public final class ReportEndpoint implements HttpHandler {

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (String line : body.split("\n")) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                Map<String, String> row = new LinkedHashMap<>(query);
                row.putAll(parse(line.trim()));
                if (row.get("table") == null || row.get("table").isEmpty()) {
                    StandInServer.send(exchange, 400, "a report without a table: " + line);
                    return;
                }
                rows.add(row);
            }
            synchronized (tables) {
                for (Map<String, String> row : rows) {
                    tables.computeIfAbsent(row.get("table"), t -> new ArrayList<>()).add(row);
                }
            }
            StandInServer.send(exchange, 200, "stored " + rows.size());
        } else if ("GET".equals(exchange.getRequestMethod())) {
            StringBuilder out = new StringBuilder();
            for (Map<String, String> row : rows(query.get("table"))) {
                StringBuilder line = new StringBuilder();
                for (Map.Entry<String, String> field : row.entrySet()) {
                    line.append(line.length() == 0 ? "" : "&").append(encode(field.getKey()))
                            .append('=').append(encode(field.getValue()));
                }
                out.append(line).append('\n');
            }
            StandInServer.send(exchange, 200, out.toString());
        } else {
            StandInServer.send(exchange, 405, "POST or GET");
        }
    }

    /** The rows stored for a table, oldest first. */
    public List<Map<String, String>> rows(String table) {
        synchronized (tables) {
            return new ArrayList<>(tables.getOrDefault(table, new ArrayList<>()));
        }
    }

    static Map<String, String> parse(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
