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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the news server of the news SDK (com.cmcm.onews, NewsSdk.useOverseas:
 * news-overseas.example). It holds news items per scenario (the request's "scenario", e.g.
 * 0x00000101), newest first; each item is a JSON object with the fields of ONews (contentid,
 * title, body, images, action, ctype, display, ...). Every answer has the header the SDK reads
 * (ret, msg, stime, count, offset, ttl, reset, upack) and the items in "data".
 * <ul>
 * <li>PUT /news/items?scenario=S with a JSON array of items adds them on top, newest first.</li>
 * <li>GET /news/fresh?scenario=S&act=A&count=N&offset=O: a page of at most N items without their
 * body. act 1 is the first page (reset 1); act 3 (refresh) gives the items above the newest one
 * the offset names, act 2 (more) those below its oldest. The offset answered is
 * "newest_oldest" over all items the client was given.</li>
 * <li>GET /news/detail?contentid=A,B: those items with their body.</li>
 * <li>GET /news/recommend?contentid=A&count=N: related news, the items nearest to A in its
 * scenario, A left out.</li>
 * </ul>
 * An unknown path answers ret 1 with no data.
 */
public final class NewsEndpoint implements HttpHandler {

    /** Seconds a client may keep a first page before asking again. */
    static final int TTL = 300;

    private final Map<String, List<JSONObject>> scenarios = new HashMap<>();
    private final Map<String, Integer> seqs = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private int lastSeq = 0;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = ReportEndpoint.parse(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        try {
            if ("PUT".equals(exchange.getRequestMethod()) && path.endsWith("/items")) {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONArray items = new JSONArray(body);
                JSONObject[] added = new JSONObject[items.length()];
                for (int i = 0; i < added.length; i++) {
                    added[i] = items.getJSONObject(i);
                }
                addNews(query.get("scenario"), added);
                StandInServer.send(exchange, 200, "added " + added.length);
                return;
            }
            JSONObject answer;
            synchronized (this) {
                requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
                if (path.endsWith("/fresh")) {
                    answer = page(query);
                } else if (path.endsWith("/detail")) {
                    answer = detail(query.getOrDefault("contentid", ""));
                } else if (path.endsWith("/recommend")) {
                    answer = related(query.get("contentid"), count(query));
                } else {
                    answer = header(1, new JSONArray(), "");
                }
            }
            StandInServer.sendJson(exchange, answer.toString());
        } catch (JSONException e) {
            StandInServer.send(exchange, 400, "bad JSON: " + e.getMessage());
        }
    }

    /** Puts items on top of a scenario's list; the first given ends up newest. */
    public synchronized void addNews(String scenario, JSONObject... items) throws JSONException {
        List<JSONObject> list = scenarios.computeIfAbsent(scenario, s -> new ArrayList<>());
        for (int i = items.length - 1; i >= 0; i--) {
            seqs.put(items[i].getString("contentid"), ++lastSeq);
            list.add(0, items[i]);
        }
    }

    /** The paths and queries asked so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private static int count(Map<String, String> query) {
        try {
            return Math.max(1, Integer.parseInt(query.getOrDefault("count", "10")));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    private JSONObject page(Map<String, String> query) throws JSONException {
        List<JSONObject> list = scenarios.getOrDefault(query.get("scenario"), new ArrayList<>());
        int count = count(query);
        String act = query.getOrDefault("act", "1");
        int newest = -1;
        int oldest = -1;
        String[] offset = query.getOrDefault("offset", "").split("_");
        if (offset.length == 2) {
            try {
                newest = Integer.parseInt(offset[0]);
                oldest = Integer.parseInt(offset[1]);
            } catch (NumberFormatException e) {
                newest = -1;
            }
        }
        boolean first = newest < 0 || "1".equals(act);
        List<JSONObject> page = new ArrayList<>();
        if (first) {
            page.addAll(list.subList(0, Math.min(count, list.size())));
        } else if ("3".equals(act)) {
            List<JSONObject> newer = new ArrayList<>();
            for (JSONObject item : list) {
                if (seqs.get(item.getString("contentid")) > newest) {
                    newer.add(item);
                }
            }
            page.addAll(newer.subList(0, Math.min(count, newer.size())));
        } else {
            for (JSONObject item : list) {
                if (page.size() < count && seqs.get(item.getString("contentid")) < oldest) {
                    page.add(item);
                }
            }
        }
        JSONArray data = new JSONArray();
        for (JSONObject item : page) {
            JSONObject shown = new JSONObject(item.toString());
            shown.remove("body");
            data.put(shown);
        }
        if (!page.isEmpty()) {
            int top = seqs.get(page.get(0).getString("contentid"));
            int bottom = seqs.get(page.get(page.size() - 1).getString("contentid"));
            newest = first ? top : Math.max(newest, top);
            oldest = first ? bottom : Math.min(oldest, bottom);
        }
        JSONObject answer = header(0, data, newest < 0 ? "" : newest + "_" + oldest);
        answer.put("reset", first ? "1" : "0");
        answer.put("upack", "upack_" + query.get("scenario") + "_" + newest);
        return answer;
    }

    private JSONObject detail(String contentIds) throws JSONException {
        JSONArray data = new JSONArray();
        for (String id : contentIds.split(",")) {
            JSONObject item = find(id);
            if (item != null) {
                data.put(item);
            }
        }
        return header(0, data, "");
    }

    private JSONObject related(String contentId, int count) throws JSONException {
        JSONArray data = new JSONArray();
        for (List<JSONObject> list : scenarios.values()) {
            int at = indexOf(list, contentId);
            if (at < 0) {
                continue;
            }
            // Alternates below and above the item, nearest first.
            for (int step = 1; data.length() < count && (at - step >= 0 || at + step < list.size()); step++) {
                if (at + step < list.size()) {
                    data.put(without(list.get(at + step), "body"));
                }
                if (data.length() < count && at - step >= 0) {
                    data.put(without(list.get(at - step), "body"));
                }
            }
            break;
        }
        return header(0, data, "");
    }

    private JSONObject find(String contentId) {
        for (List<JSONObject> list : scenarios.values()) {
            int at = indexOf(list, contentId);
            if (at >= 0) {
                return list.get(at);
            }
        }
        return null;
    }

    private static int indexOf(List<JSONObject> list, String contentId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).optString("contentid").equals(contentId)) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject without(JSONObject item, String key) throws JSONException {
        JSONObject copy = new JSONObject(item.toString());
        copy.remove(key);
        return copy;
    }

    private static JSONObject header(int ret, JSONArray data, String offset) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("ret", ret);
        answer.put("msg", ret == 0 ? "ok" : "unknown request");
        answer.put("stime", String.valueOf(System.currentTimeMillis() / 1000));
        answer.put("count", data.length());
        answer.put("offset", offset);
        answer.put("ttl", TTL);
        answer.put("reset", "0");
        answer.put("upack", "");
        answer.put("data", data);
        return answer;
    }
}
