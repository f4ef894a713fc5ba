package com.cmcm.onews.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.util.DbTableUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One news item: a row of its scenario's table (TABLE_NAME) and an item of the server's "data"
 * array, under the same names. images, bodyimages and bodyvideos hold JSON arrays as text. The
 * x_* values are the client's own: x_seq orders a scenario's list, x_ctimes and x_stimes mark
 * clicks and impressions already reported, x_parent_cid ties an album item to its album.
 */
public class ONews implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The text columns, each with its fluent getter and setter below. */
    static final String[] TEXT_COLUMNS = {"contentid", "action", "originalurl", "url", "ctype", "display", "title",
            "source", "pubtime", "cpack", "cpid", "body", "images", "headimage", "bodyimages", "bodyvideos", "summary",
            "stime", "author", "categories", "comments", "eroticscore", "newsyscore", "lastupdatetime", "x_parent_cid"};

    private final HashMap<String, String> text = new HashMap<String, String>();
    private int x_seq;
    private int stick;
    private long stickttl;
    private int isread;
    private int x_ctimes;
    private int x_stimes;

    private String get(String column) {
        return text.get(column);
    }

    private ONews set(String column, String value) {
        text.put(column, value);
        return this;
    }

    public String contentid() { return get("contentid"); }
    public ONews contentid(String v) { return set("contentid", v); }
    public String action() { return get("action"); }
    public ONews action(String v) { return set("action", v); }
    public String originalurl() { return get("originalurl"); }
    public ONews originalurl(String v) { return set("originalurl", v); }
    public String url() { return get("url"); }
    public ONews url(String v) { return set("url", v); }
    public String ctype() { return get("ctype"); }
    public ONews ctype(String v) { return set("ctype", v); }
    public String display() { return get("display"); }
    public ONews display(String v) { return set("display", v); }
    public String title() { return get("title"); }
    public ONews title(String v) { return set("title", v); }
    public String source() { return get("source"); }
    public ONews source(String v) { return set("source", v); }
    public String pubtime() { return get("pubtime"); }
    public ONews pubtime(String v) { return set("pubtime", v); }
    public String cpack() { return get("cpack"); }
    public ONews cpack(String v) { return set("cpack", v); }
    public String cpid() { return get("cpid"); }
    public ONews cpid(String v) { return set("cpid", v); }
    public String body() { return get("body"); }
    public ONews body(String v) { return set("body", v); }
    public String images() { return get("images"); }
    public ONews images(String v) { return set("images", v); }
    public String headimage() { return get("headimage"); }
    public ONews headimage(String v) { return set("headimage", v); }
    public String bodyimages() { return get("bodyimages"); }
    public ONews bodyimages(String v) { return set("bodyimages", v); }
    public String summary() { return get("summary"); }
    public ONews summary(String v) { return set("summary", v); }
    public String stime() { return get("stime"); }
    public ONews stime(String v) { return set("stime", v); }
    public String author() { return get("author"); }
    public ONews author(String v) { return set("author", v); }
    public String categories() { return get("categories"); }
    public ONews categories(String v) { return set("categories", v); }
    public String comments() { return get("comments"); }
    public ONews comments(String v) { return set("comments", v); }
    public String eroticscore() { return get("eroticscore"); }
    public ONews eroticscore(String v) { return set("eroticscore", v); }
    public String newsyscore() { return get("newsyscore"); }
    public ONews newsyscore(String v) { return set("newsyscore", v); }
    public String lastupdatetime() { return get("lastupdatetime"); }
    public ONews lastupdatetime(String v) { return set("lastupdatetime", v); }
    public String x_parent_cid() { return get("x_parent_cid"); }
    public ONews x_parent_cid(String v) { return set("x_parent_cid", v); }

    public int x_seq() { return x_seq; }
    public ONews x_seq(int v) { x_seq = v; return this; }
    public int stick() { return stick; }
    public ONews stick(int v) { stick = v; return this; }
    /** Until when, in seconds since 1970, a sticky item stays on top. */
    public long stickttl() { return stickttl; }
    public ONews stickttl(long v) { stickttl = v; return this; }
    public int x_ctimes() { return x_ctimes; }
    public ONews x_ctimes(int v) { x_ctimes = v; return this; }
    public int x_stimes() { return x_stimes; }
    public ONews x_stimes(int v) { x_stimes = v; return this; }

    public boolean isRead() {
        return isread == 1;
    }

    public ONews isread(int v) {
        isread = v;
        return this;
    }

    public List<String> imagesList() {
        return jsonList(images());
    }

    public ArrayList<String> bodyvideosList() {
        return jsonList(get("bodyvideos"));
    }

    private static ArrayList<String> jsonList(String json) {
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.get(i).toString());
                }
            } catch (Exception e) {
                NewsLog.logError("not a JSON array: " + json);
            }
        }
        return list;
    }

    /** Reads an item of the server's "data" array; arrays and objects are kept as their JSON text. */
    public ONews fromJSONObject(JSONObject obj) {
        for (String column : TEXT_COLUMNS) {
            Object value = obj.opt(column);
            if (value != null && value != JSONObject.NULL) {
                text.put(column, value.toString());
            }
        }
        stick = obj.optInt("stick", stick);
        stickttl = obj.optLong("stickttl", stickttl);
        return this;
    }

    public ONews fromCursor(Cursor cursor) {
        for (String column : TEXT_COLUMNS) {
            int index = cursor.getColumnIndex(column);
            if (index >= 0) {
                text.put(column, cursor.getString(index));
            }
        }
        x_seq = intColumn(cursor, "x_seq");
        stick = intColumn(cursor, "stick");
        isread = intColumn(cursor, "isread");
        x_ctimes = intColumn(cursor, "x_ctimes");
        x_stimes = intColumn(cursor, "x_stimes");
        int index = cursor.getColumnIndex("stickttl");
        stickttl = index >= 0 ? cursor.getLong(index) : 0;
        return this;
    }

    private static int intColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getInt(index) : 0;
    }

    /** The row's values; bodysize is the length of the body. */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        for (String column : TEXT_COLUMNS) {
            values.put(column, text.get(column));
        }
        values.put("x_seq", x_seq);
        values.put("stick", stick);
        values.put("stickttl", stickttl);
        values.put("isread", isread);
        values.put("x_ctimes", x_ctimes);
        values.put("x_stimes", x_stimes);
        String body = body();
        values.put("bodysize", body == null ? 0 : body.length());
        return values;
    }

    public static ONews fromContentValues(ContentValues values) {
        ONews news = new ONews();
        for (String column : TEXT_COLUMNS) {
            news.text.put(column, values.getAsString(column));
        }
        news.x_seq = intValue(values, "x_seq");
        news.stick = intValue(values, "stick");
        news.isread = intValue(values, "isread");
        news.x_ctimes = intValue(values, "x_ctimes");
        news.x_stimes = intValue(values, "x_stimes");
        Long ttl = values.getAsLong("stickttl");
        news.stickttl = ttl == null ? 0 : ttl;
        return news;
    }

    private static int intValue(ContentValues values, String column) {
        Integer value = values.getAsInteger(column);
        return value == null ? 0 : value;
    }

    /** The table of a scenario's news, e.g. tbl_onews_0x00050101. */
    public static String TABLE_NAME(ONewsScenario scenario) {
        return "tbl_onews_" + scenario.getHexString();
    }

    /** Creates the scenario's table unless it exists; a second row with the same contentid fails. */
    public static void onCreateTable(SQLiteDatabase db, ONewsScenario scenario) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME(scenario))
                .append("(_id INTEGER PRIMARY KEY AUTOINCREMENT,x_seq INTEGER,stick INTEGER,stickttl LONG,isread INTEGER,")
                .append("x_ctimes INTEGER,x_stimes INTEGER,bodysize INTEGER");
        for (String column : TEXT_COLUMNS) {
            sql.append(',').append(column).append(" TEXT");
            if ("contentid".equals(column)) {
                sql.append(" UNIQUE");
            }
        }
        db.execSQL(sql.append(");").toString());
    }

    /** Drops every news table; each is made again, empty, when its scenario is next used. */
    public static void onUpgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : DbTableUtils.getAllTableNames(db)) {
            if (table.startsWith("tbl_onews_")) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
        }
    }

    public String toString(int indent) {
        return NewsLog.indent(null, String.format("[ONews %s | seq %d | %s | %s]", contentid(), x_seq, ctype(), title()), indent);
    }

    @Override
    public String toString() {
        return toString(0);
    }
}
